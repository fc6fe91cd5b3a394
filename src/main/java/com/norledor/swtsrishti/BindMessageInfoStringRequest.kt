/*
 * Volley POST request that sends a UTF-8 JSON body asking for supervisor messages. The body is
 * filtered by the company value from the activity's common functions and the division value from
 * its preferences.
 */
package com.norledor.swtsrishti

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import org.json.JSONObject

class BindMessageInfoStringRequest(url: String,
                          private val activity: ExcavatorTipperMessageActivity,
                          listener : Response.Listener<String>,
                          errorListener: Response.ErrorListener
) : StringRequest(Method.POST, url, listener, errorListener) {

    override fun getBodyContentType(): String {
        return "application/json; charset=utf-8"
    }

    /**
     * Volley calls this when it sends the request, so the values are read at that time. If a value
     * is null, JSONObject.put drops that key instead of sending it.
     */
    override fun getBody(): ByteArray {
        val jsonObject = JSONObject()
        jsonObject.put("param","getSupervisorMsg")
        jsonObject.put("COMPANYGUID",activity.commonfun.companyguid)
        jsonObject.put("DIVISIONGUID",activity.pref.divisionguidPref)
        return jsonObject.toString().toByteArray(Charsets.UTF_8)
    }

}
