/*
 * Volley POST shaped like the availability request but asking procdata for
 * "getMcReleaseForOperation", using the company and division from the activity's preferences;
 * getMachineData turns the reply into the release list.
 */
package com.norledor.swtsrishti

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import org.json.JSONObject

class McReleaseRequest(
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
        // Only this param value differs from the availability request body; both requests go to
        // the same URL.
        obj.put("param", "getMcReleaseForOperation")
        obj.put("COMPANYGUID", activity.pref.companyguidPref)
        obj.put("DIVISIONGUID", activity.pref.divisionguidPref)

        return obj.toString().toByteArray()

    }



}
