/*
 * Posts a flat "getMachineDetails" query for the saved company and division, with MACHINETAG fixed
 * to "MAINTENANCE". It needs only a BaseActivity for its preferences, so any screen can send it.
 */
package com.norledor.swtsrishti

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import org.json.JSONObject

class ServiceMachineDataRequest(url: String, private val activity: BaseActivity, listener: Response.Listener<String>, errorListener: Response.ErrorListener): StringRequest(Method.POST, url, listener, errorListener) {
    override fun getBodyContentType(): String {
        return "application/json; charset=utf-8"
    }

    override fun getBody(): ByteArray {
        val jsonObject = JSONObject()

        jsonObject.put("param", "getMachineDetails")
        jsonObject.put("COMPANYGUID", activity.pref.companyguidPref)
        jsonObject.put("DIVISIONGUID", activity.pref.divisionguidPref)
        jsonObject.put("MACHINETAG", "MAINTENANCE")
        // The string is encoded with Kotlin's default UTF-8, matching the content type.
        return jsonObject.toString().toByteArray()
    }
}
