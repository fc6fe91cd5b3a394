/*
 * Volley POST that saves one GBL_MAINTENANCEACTIVITY record for the machine row confirmed in
 * onClickFinish. The row's id, guids, machine number and activity type come from the constructor,
 * while the approver guid and user name come from activity.commonfun. The record is sent as the
 * only element of a "value" array.
 */
package com.norledor.swtsrishti

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import org.json.JSONArray
import org.json.JSONObject

class MaintenanceSaveRequest(
    url: String,
    private val id: String,
    private val companyguid: String,
    private val divisionguid: String,
    private val machineguid: String,
    private val machineno: String,
    private val activity: ExcavatorTipperAvailabilityActivity, // Activity that provides the user details
    private val activitytype: String,
    listener: Response.Listener<String>,
    errorListener: Response.ErrorListener

) : StringRequest(
    Request.Method.POST,
    url,
    listener,
    errorListener
) {
    /**
     * this method is used to get content type(exps Json,String,etc).
     * @return content type
     */
    override fun getBodyContentType(): String {

        return "application/json; charset=utf-8"
    }

    /**
     * this method builds the save payload that releases the machine for operations.
     * @return byte
     */
    override fun getBody(): ByteArray {


        val obj = JSONObject()

        obj.put("tableName", "GBL_MAINTENANCEACTIVITY")

        obj.put("Id", id)
        obj.put("Companyguid", companyguid)
        obj.put("Divisionguid", divisionguid)
        obj.put("Machineguid", machineguid)
        obj.put("Machineno", machineno)
        obj.put("Sysrowid", "")
        // Read when Volley asks for the body, so the values in commonfun at send time are the ones
        // used.
        obj.put("Approvedbyguid", activity.commonfun.empguid)
        obj.put("Activitytype", activitytype)
        obj.put("Username", activity.commonfun.empname)
        obj.put("Operationmode", "M")
        obj.put("issession", false)

        obj.put("b4MainSave", "proc_maintenanceactivity_b4_save")
        obj.put("tblsync", "N")
        obj.put("afterMainSave", "")


        // The body takes the form {"value":[{"tableName":"GBL_MAINTENANCEACTIVITY","Id":...}]},
        // with one record per request.
        val jsonArray = JSONArray()
        jsonArray.put(obj)

        val jsonobject = JSONObject()
        jsonobject.put("value", jsonArray)

        // Kotlin's toByteArray encodes UTF-8, which matches the declared content type.
        return jsonobject.toString().toByteArray()

    }

}
