/*
 * Sends a Volley POST that closes a GBL_MAINTENANCEACTIVITY record. The constructor keeps the
 * record's identifiers, and getBody builds a single record in mode "M". That record adds the
 * finishing employee, the activity type and trimmed remarks taken from the activity. As in
 * sendDmsListData, the record goes inside a one-element array under "value", and it is sent as
 * UTF-8 JSON.
 */
package com.norledor.swtsrishti

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import org.json.JSONArray
import org.json.JSONObject

class UpdateMaintenanceRequest(
    url: String,
    private val id: String,
    private val companyguid: String,
    private val divisionguid: String,
    private val machineguid: String,
    private val startedbyguid: String,
    private val sysrowid: String,
    private val activity: DmsNewActivity,
    responseListener: Response.Listener<String>,
    errorListener: Response.ErrorListener
) : StringRequest(Method.POST, url, responseListener, errorListener) {

    override fun getBodyContentType(): String {
        return "application/json; charset=utf-8"
    }

    /**
     * The body is built when Volley requests it, not at construction, so the remarks text is read
     * at send time.
     */
    override fun getBody(): ByteArray {
        val params2 = JSONObject()
        params2.put("tableName", "GBL_MAINTENANCEACTIVITY")
        params2.put("Id", id)
        params2.put("Companyguid", companyguid)
        params2.put("Divisionguid", divisionguid)
        params2.put("Machineguid", machineguid)
        params2.put("Startedbyguid", startedbyguid)
        params2.put("Sysrowid", sysrowid)
        // Startedbyguid comes from the constructor, while the finisher is always the current
        // employee.
        params2.put("Finishedbyguid", activity.commonfun.empguid)
        params2.put("Activitytype", activity.menutitle)
        params2.put("Username", activity.commonfun.empname)
        params2.put("Operationmode", "M")
        params2.put("issession", false)
        params2.put("b4MainSave", "proc_maintenanceactivity_b4_save")
        params2.put("tblsync", "N")
        params2.put("afterMainSave", "")
        params2.put("Finishedremarks", activity.binding.remarks.text.toString().trim())

        val jsonArray = JSONArray()
        jsonArray.put(params2)

        val jsonObjectvalue = JSONObject()
        jsonObjectvalue.put("value", jsonArray)

        // The UTF-8 encoding matches the charset declared in getBodyContentType.
        return jsonObjectvalue.toString().toByteArray(Charsets.UTF_8)
    }
}
