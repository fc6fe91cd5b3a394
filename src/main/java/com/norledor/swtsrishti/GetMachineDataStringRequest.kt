/*
 * Asks the server, through a Volley POST with a flat JSON body, for maintenance machine data for
 * the stored company and division and the activity's menu title.
 */
package com.norledor.swtsrishti

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

import org.json.JSONObject

class GetMachineDataStringRequest(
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
        // Unlike the per-machine request, which passes activity.machine, this request sends an
        // empty MACHINENO, so no machine is specified.
        json.put("MACHINENO", "")
        json.put("ACTIVITYTYPE", activity.menutitle)
        return json.toString().toByteArray(Charsets.UTF_8)
    }
}
