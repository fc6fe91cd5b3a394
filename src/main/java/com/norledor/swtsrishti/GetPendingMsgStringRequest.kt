/*
 * Volley POST request that asks for pending messages for the activity's current division. It sends
 * a UTF-8 JSON body and writes the URL and body to the log before sending.
 */
package com.norledor.swtsrishti

import android.util.Log
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import org.json.JSONObject

class GetPendingMsgStringRequest (private val url: String,
                                  private val activity: ExcavatorTipperMessageActivity,
                                  listener : Response.Listener<String>,
                                  errorListener: Response.ErrorListener
) : StringRequest(Method.POST, url, listener, errorListener) {

    override fun getBodyContentType(): String {
        return "application/json; charset=utf-8"
    }

    /**
     * The body is rebuilt on each call, so a change to the division preference shows up on the
     * next send.
     */
    override fun getBody(): ByteArray {
        val jsonObject = JSONObject()
        jsonObject.put("DIVISIONGUID",activity.pref.divisionguidPref)
        jsonObject.put("param","getPendingMSG")
        // The log entry is the URL and the JSON text joined by a tilde, under the tag <<data>>.
        Log.i("<<data>>", "${url}~${jsonObject}")

        return jsonObject.toString().toByteArray(Charsets.UTF_8)
    }

}
