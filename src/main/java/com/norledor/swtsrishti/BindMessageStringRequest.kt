/*
 * Posts a message-staging record to the server with Volley, sending one JSON object wrapped in a
 * "value" array as the request body.
 */
package com.norledor.swtsrishti

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

import org.json.JSONArray
import org.json.JSONObject

class BindMessageStringRequest(
    url: String,
    private val activity: MaintenanceGeneralActivity,
    private val msgcode: String,
    listener: Response.Listener<String>,
    errorListener: Response.ErrorListener
) : StringRequest(Method.POST, url, listener, errorListener) {
    override fun getBodyContentType(): String = "application/json; charset=utf-8"

    /**
     * Volley builds this body when it sends the request, so the preference, machine and employee
     * values are read from the activity at that moment; msgcode is the only field taken from the
     * constructor.
     */
    override fun getBody(): ByteArray {
        val formSystemData = JSONObject().apply {
            put("tableName", "GBL_MSG_STAGING")
            put("b4MainSave", "")
            put("afterMainSave", "prc_insert_into_msgexecutor")
            put("Id", "")
            put("Companyguid", activity.pref.companyguidPref)
            put("Divisionguid", activity.pref.divisionguidPref)
            put("Msgcode", msgcode)
            put("Machineguid", activity.machineguid)
            put("Machineno", activity.machineno)
            put("Senderguid", activity.commonfun.empguid)
            put("Username", activity.commonfun.empname)
            put("Operationmode", "A")
            put("issession", false)
        }

        // The body is {"value":[{...}]}, encoded as UTF-8 to match the declared content type.
        return JSONObject().apply {
            put("value", JSONArray().apply { put(formSystemData) })
        }.toString().toByteArray(Charsets.UTF_8)
    }
}
