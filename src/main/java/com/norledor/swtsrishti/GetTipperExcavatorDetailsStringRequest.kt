/*
 * Volley POST request that asks for live man-machine messages. The JSON body is built from the
 * company, division, attendance date, shift and the activity's message code, and is logged with
 * the URL before it is returned.
 */
package com.norledor.swtsrishti

import android.util.Log
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

class GetTipperExcavatorDetailsStringRequest (private val url: String,
                                              private val activity: ExcavatorTipperMessageActivity,
                                              listener : Response.Listener<String>,
                                              errorListener: Response.ErrorListener
) : StringRequest(Method.POST, url, listener, errorListener) {

    override fun getBodyContentType(): String {
        return "application/json; charset=utf-8"
    }

    override fun getBody(): ByteArray {
        // The JSON is written by hand with string templates and each value sits inside quotes, so
        // a null value becomes the text null. The space before the closing brace is plain JSON
        // whitespace.
        val data="""{"param":"getManMachineLiveMSG","COMPANYGUID":"${activity.commonfun.companyguid}","DIVISIONGUID":"${activity.pref.divisionguidPref}","TRANSACTIONDATE":"${activity.pref.attnDatePref}","SHIFT":"${activity.pref.attnShiftPref}","MSGCODE":"${activity.msgcode}" }"""
        Log.i("<<getTipperExcavatorDetails>>", "${url}~${data}")
        return data.toByteArray(Charsets.UTF_8)
    }

}
