/*
 * Sends a POST to the given URL whose UTF-8 JSON body asks for "getLastKMRHMR" with company,
 * division and employee GUIDs from the activity, and passes the raw response string to the
 * listeners.
 */
package com.norledor.swtsrishti

import com.android.volley.toolbox.StringRequest

import org.json.JSONObject

open class LastKmrHmrRequest(url: String, activity: ViewProductionActivity, listener: com.android.volley.Response.Listener<String?>?, errorListener: com.android.volley.Response.ErrorListener?) : StringRequest(
    Method.POST, url, listener, errorListener) {
    val activity: ViewProductionActivity = activity


    override fun getBodyContentType(): String {
        return "application/json; charset=utf-8"
    }

    /**
     * The GUIDs are read from the activity when Volley builds the body, not when the request is
     * created.
     */
    override fun getBody(): ByteArray {
        val masterUserObj = JSONObject()
        masterUserObj.put("param", "getLastKMRHMR")
        masterUserObj.put("COMPANYGUID",activity.commonfun.companyguid)
        masterUserObj.put("DIVISIONGUID", activity.pref.divisionguidPref)
        masterUserObj.put("EMPLOYEEGUID",activity.pref. employeeguidPref)
        val requestBody: String = masterUserObj.toString()
        return requestBody.toByteArray(charset("utf-8"))
    }


}
