/*
 * Sends one refill-confirmation record as a Volley POST. The record carries the message id, the
 * confirm tag, the device's current time and the activity's user name, and the result goes to the
 * given listeners.
 */
package com.norledor.swtsrishti

import android.util.Log
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.norledor.global.GetDeviceInfo
import org.json.JSONArray
import org.json.JSONObject

class DieselRefillMsgRequest (
    private val url: String,
    private val msgId: String,
    private val confirmTag: String,
    listener: Response.Listener<String>,
    errorListener: Response.ErrorListener,
    private val activity: ExcavatorActivity
) : StringRequest(Method.POST, url, listener, errorListener) {

    override fun getBodyContentType(): String {
        return "application/json; charset=utf-8"
    }

    override fun getBody(): ByteArray {
        val row = JSONObject()
        row.put("tableName", "GBL_UPDATEMACHINEREFILLING")
        row.put("b4MainSave", "PRC_UPDATEMCREFILLING_B4_MAIN")
        row.put("afterMainSave", "")
        row.put("Id", msgId)
        row.put("Confirmed", confirmTag)
        row.put("Confirmationdatetime", GetDeviceInfo.getCurrDateTime())
        row.put("Username", activity.commonfun.empname)
        row.put("Operationmode", "M")
        row.put("issession", false)
        // The server gets an array under "value", even though it holds only this single row.
        val jArray = JSONArray()
        jArray.put(row)
        val body = JSONObject()
        body.put("value", jArray)
        Log.i("<<data>>", "$url~$body")
        // Kotlin's toByteArray encodes as UTF-8 by default, which matches the charset declared in
        // getBodyContentType.
        return body.toString().toByteArray()
    }
}
