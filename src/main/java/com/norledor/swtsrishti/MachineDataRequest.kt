/*
 * Posts a flat JSON query for the maintenance machines of the saved company and division, filtered
 * by the screen's menu title. It sends an empty machine number, so unlike
 * MaintenanceMachineDataRequest it names no single machine.
 */
package com.norledor.swtsrishti

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import org.json.JSONObject

class MachineDataRequest(url: String,private val activity: DmsNewActivity, listener: Response.Listener<String>, errorListener: Response.ErrorListener): StringRequest(Method.POST, url, listener, errorListener) {
    override fun getBodyContentType(): String {
        return "application/json; charset=utf-8"
    }
    /**
     * Values are read from the activity each time Volley builds the body, not when the request is
     * created.
     */
    override fun getBody(): ByteArray {

        val jsonObject = JSONObject()

        jsonObject.put("param","getMaintenenceMc")
        jsonObject.put("COMPANYGUID",activity.pref.companyguidPref)
        jsonObject.put("DIVISIONGUID",activity.pref.divisionguidPref)
        jsonObject.put("MACHINENO","")
        jsonObject.put("ACTIVITYTYPE",activity.menutitle)
        return jsonObject.toString().toByteArray()

    }
}
