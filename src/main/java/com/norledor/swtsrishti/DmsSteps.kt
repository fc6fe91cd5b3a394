/*
 * Supports the DMS screens in four ways: matching a scanned service vehicle, giving the fields for
 * a call to a picked machine, building the save of ticked tasks, and requesting checklist remarks
 * and the final checklist save. The task save takes its ticks from the shared
 * CommonFunction.dmstaskarraylist, not from the screen's own state. The request bodies are
 * serialised when the request is constructed. FinalSaveDataRequest sends the text null when given
 * a null object, because Kotlin's toString on null yields that.
 */
package com.norledor.swtsrishti

import com.android.volley.Response
import com.google.android.material.snackbar.Snackbar
import com.norledor.global.GetDeviceInfo
import com.norledor.swtsrishti.databinding.ActivityDmsBinding
import com.norledor.util.CommonFunction
import org.json.JSONArray
import org.json.JSONObject

// The DMS screens' steps and requests.

// Header names of the REF calls.
const val clientcrt = "clientcrt"
const val apikey = "apikey"

// The REF under which a screen saves rows into the table its PROCEDURE names.
const val saveDataValue = "MOB_SAVE_TABLEDATA"

// The service vehicle must be one of this device's.
fun DmsActivity.matchServiceMachine(input: String) {
    // The first vehicle whose MACHINENO equals the input wins. A miss leaves ismachinefound and
    // servicemachineguid as they were.
    svarraylist.firstOrNull { it.MACHINENO == input }?.let {
        ismachinefound = true
        servicemachineguid = it.MACHINEGUID
    }
}

// The DMS call to the machine picked in the list.
fun DmsActivity.getTable(msgcode: String): Map<String, Any?> = mapOf(
    "MSGCODE" to msgcode,
    "MACHINEGUID" to machineguid,
    "MACHINENO" to machineno,
    "SENDERGUID" to commonfun.empguid,
    "USERNAME" to commonfun.empname,
    "DIVISIONGUID" to pref.divisionguidPref
)

// The ticked tasks, done on the scanned tipper with the scanned service vehicle.
fun saveClickTask(activity: DmsActivity, binding: ActivityDmsBinding) {
    if (CommonFunction.dmstaskarraylist.isEmpty()) {
        // Nothing is sent when no task is ticked.
        SnackBar.error(binding.root, "Select atleast one task...", Snackbar.LENGTH_LONG).show()
        return
    }
    val rows = JSONArray()
    // One row per ticked task. Two tasks give a TABLEDATA array of two rows that share the tipper,
    // service vehicle, employee and start time.
    for (task in CommonFunction.dmstaskarraylist) {
        // ENDDATETIME is read per row, so rows built across a second boundary can differ by one
        // second.
        rows.put(JSONObject()
            .put("DMSTASKID", task.id)
            .put("SEQNO", task.seqno)
            .put("DMSTASKDESC", task.dmstaskdesc)
            .put("MACHINEGUID", activity.tippermachineguid)
            .put("MACHINENO", binding.tipperNo.text.toString())
            .put("SERVICEMACHINEGUID", activity.servicemachineguid)
            .put("EMPLOYEEGUID", activity.commonfun.empguid)
            .put("STARTDATETIME", activity.dateTime)
            .put("ENDDATETIME", GetDeviceInfo.getCurrDateTime()))
    }
    // All rows go in one envelope that names the save REF, the T_DMSTASK procedure and PREPROC
    // false.
    activity.saveData(JSONObject().put("REF", saveDataValue).put("COMPANYGUID", activity.pref.companyguidPref)
        .put("PREPROC", false).put("PROCEDURE", "T_DMSTASK").put("TABLEDATA", rows).toString())
}

// The remarks of a maintenance's answered checklist.
class PrepareCheckListDataRequest(url: String, activity: DmsNewActivity, maintenanceID: String, listener: Response.Listener<String>, errorListener: Response.ErrorListener) :
    JsonBodyRequest(url, JSONObject().put("param", "getDMSRemarks")
        .put("COMPANYGUID", activity.pref.companyguidPref)
        .put("MAINTENENCEGUID", maintenanceID).toString(), listener, errorListener)

// The checklist's answers with their images, as {"value":[rows]}.
class FinalSaveDataRequest(url: String, json: JSONObject?, listener: Response.Listener<String>, errorListener: Response.ErrorListener) :
    JsonBodyRequest(url, json.toString(), listener, errorListener)
