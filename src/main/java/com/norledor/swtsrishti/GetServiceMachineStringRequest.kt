package com.norledor.swtsrishti

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

import org.json.JSONObject

/**
 * Uses getMachineDetails, not getMaintenenceMc, with MACHINETAG fixed to MAINTENANCE. No machine
 * number or activity type is sent.
 */
class GetServiceMachineStringRequest(
    url: String,
    private val activity: MaintenanceGeneralActivity,
    listener: Response.Listener<String>,
    errorListener: Response.ErrorListener
) : StringRequest(Method.POST, url, listener, errorListener) {
    override fun getBodyContentType(): String = "application/json; charset=utf-8"
    override fun getBody(): ByteArray {
        val json = JSONObject()
        json.put("param", "getMachineDetails")
        json.put("COMPANYGUID", activity.pref.companyguidPref)
        json.put("DIVISIONGUID", activity.pref.divisionguidPref)
        json.put("MACHINETAG", "MAINTENANCE")
        return json.toString().toByteArray(Charsets.UTF_8)
    }
}
