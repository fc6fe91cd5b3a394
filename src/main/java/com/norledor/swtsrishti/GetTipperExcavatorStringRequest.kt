package com.norledor.swtsrishti

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

import org.json.JSONObject

/**
 * Same getMaintenenceMc query as the other machine requests, but MACHINENO and ACTIVITYTYPE are
 * both blank, so menutitle is not used.
 */
class GetTipperExcavatorStringRequest(
    url: String,
    private val activity: MaintenanceGeneralActivity,
    listener: Response.Listener<String>,
    errorListener: Response.ErrorListener
) : StringRequest(Method.POST, url, listener, errorListener) {
    override fun getBodyContentType(): String = "application/json; charset=utf-8"

    override fun getBody(): ByteArray {
        val json = JSONObject()
        json.put("param", "getMaintenenceMc")
        json.put("COMPANYGUID", activity.pref.companyguidPref)
        json.put("DIVISIONGUID", activity.pref.divisionguidPref)
        json.put("MACHINENO", "")
        json.put("ACTIVITYTYPE", "")
        return json.toString().toByteArray(Charsets.UTF_8)
    }
}
