/*
 * Turns the shared incharge selection into one GBL_MSG_STAGING row per distinct entry and
 * serialises the rows with Jackson as a JSON object under the "value" key. It passes that JSON to
 * the activity's saveData. The save button is disabled and a non-cancellable loader is shown
 * before any work starts.
 */
package com.norledor.swtsrishti

import com.fasterxml.jackson.databind.MapperFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.norledor.util.CommonFunction

class SaveTipperSelectionTask (private val activity: ExcavatorTipperMessageActivity) {
    operator fun invoke(){
    activity.binding.btnSave.isEnabled = false
    activity.loaderNotCancellable.show()

    var selectedmachins = ArrayList<HashMap<String, Any?>>()
    // distinct() uses the elements' equals, so identical selections produce only one staging row.
    for (data in CommonFunction.inchargearraylist.distinct()) {
        val d = HashMap<String, Any?>()
        d["tableName"] = "GBL_MSG_STAGING"
        d["b4MainSave"] = ""
        // Names the step to run after the main save, per the row fields.
        d["afterMainSave"] = "prc_insert_into_msgexecutor"
        d["Id"] = ""
        d["Companyguid"] = activity.pref.companyguidPref.toString()
        d["Divisionguid"] = activity.pref.divisionguidPref.toString()
        d["Msgcode"] = activity.msgcode.toString()
        d["Machineno"] = data.machineNo
        d["Machineguid"] = data.excavatormachineGuid
        d["Senderguid"] = activity.employeeguid
        d["Username"] = activity.commonfun.empname
        d["Operationmode"] = "A"
        d["issession"] = "false"
        selectedmachins.add(d)
    }

    // The map always holds the "value" key, so the isNotEmpty check below always passes. With no
    // selections it is saved as {"value":[]}.
    var insertValues = HashMap<String, Any?>()
    insertValues["value"] = selectedmachins
    var mapper = ObjectMapper()
    mapper.configure(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES, true)

    try
    {
        if (insertValues.isNotEmpty())
        {
            var json = mapper.writeValueAsString(insertValues)
            activity.saveData(json)
        }
    } catch (ex: Exception) {
        activity.alertDialog = CommonFunction.showAlert(activity, "Exception", "$ex", "Ok")
        activity.alertDialog.show()
      }
    }
}
