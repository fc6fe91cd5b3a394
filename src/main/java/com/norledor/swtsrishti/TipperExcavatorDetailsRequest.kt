/*
 * Posts the "getMaintenenceMc" query with both MACHINENO and ACTIVITYTYPE empty, so only the
 * company and division from the activity's preferences narrow it. Any BaseActivity can send it.
 */
package com.norledor.swtsrishti

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import org.json.JSONObject

class TipperExcavatorDetailsRequest(url: String,private val activity: BaseActivity, listener: Response.Listener<String>, errorListener: Response.ErrorListener): StringRequest(Method.POST, url, listener, errorListener) {
    override fun getBodyContentType(): String {
        return "application/json; charset=utf-8"
    }
    override fun getBody(): ByteArray {
        val jsonObject = JSONObject()

        jsonObject.put("param","getMaintenenceMc")
        jsonObject.put("COMPANYGUID",activity.pref.companyguidPref)
        jsonObject.put("DIVISIONGUID",activity.pref.divisionguidPref)
        jsonObject.put("MACHINENO","")
        // The activity type is blank here, whereas MachineDataRequest sends the menu title.
        jsonObject.put("ACTIVITYTYPE","")
        return jsonObject.toString().toByteArray()

    }
}
