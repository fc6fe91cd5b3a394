/*
 * Volley POST for the availability list: its JSON body asks the procdata endpoint for
 * "getExcvTipperAvailability" rows for the company and division kept in the activity's
 * preferences, and getExcvTipperAvailability parses the reply.
 */
package com.norledor.swtsrishti

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import org.json.JSONObject

class ExcvTipperAvailabilityRequest(
    url: String,
    private val activity: ExcavatorTipperAvailabilityActivity, // Activity that provides the preferences
    listener: Response.Listener<String>,
    errorListener: Response.ErrorListener
) : StringRequest(
    Request.Method.POST,
    url,
    listener,
    errorListener
) {
    /**getBodyContentType** */
    override fun getBodyContentType(): String {

        return "application/json; charset=utf-8"
    }

    /**getBody*/
    override fun getBody(): ByteArray {

        val obj = JSONObject()
        obj.put("param", "getExcvTipperAvailability")
        // A null preference value removes the key from the body rather than sending null.
        obj.put("COMPANYGUID", activity.pref.companyguidPref)
        obj.put("DIVISIONGUID", activity.pref.divisionguidPref)

        // toByteArray encodes UTF-8, matching the charset declared in the content type.
        return obj.toString().toByteArray()

    }



}
