/*
 * Posts the same "getMaintenenceMc" query as MachineDataRequest, but fills MACHINENO from the
 * activity's machine. The reply is therefore narrowed to that machine under the current menu
 * title.
 */
package com.norledor.swtsrishti

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import org.json.JSONObject

class MaintenanceMachineDataRequest(url: String,private val activity: DmsNewActivity, listener: Response.Listener<String>, errorListener: Response.ErrorListener): StringRequest(
    Method.POST, url, listener, errorListener) {
    override fun getBodyContentType(): String {
        return "application/json; charset=utf-8"
    }

    override fun getBody(): ByteArray {
        val jsonObject = JSONObject()

        jsonObject.put("param","getMaintenenceMc")
        jsonObject.put("COMPANYGUID",activity.pref.companyguidPref)
        jsonObject.put("DIVISIONGUID",activity.pref.divisionguidPref)
        // This is read when the body is built, so the activity's machine must be set before the
        // request is sent.
        jsonObject.put("MACHINENO",activity.machine)
        jsonObject.put("ACTIVITYTYPE",activity.menutitle)
        // The string is encoded with Kotlin's default UTF-8, matching the declared content type.
        return jsonObject.toString().toByteArray()

    }

}
