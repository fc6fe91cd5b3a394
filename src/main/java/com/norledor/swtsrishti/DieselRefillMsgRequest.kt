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
        val numArray = JSONObject()
        numArray.put("tableName", "GBL_UPDATEMACHINEREFILLING")
        numArray.put("b4MainSave", "PRC_UPDATEMCREFILLING_B4_MAIN")
        numArray.put("afterMainSave", "")
        numArray.put("Id", msgId)
        numArray.put("Confirmed", confirmTag)
        // The confirmation time is read when the body is built, not when the request is created.
        numArray.put("Confirmationdatetime", GetDeviceInfo.getCurrDateTime())
        numArray.put("Username", activity.commonfun.empname)
        numArray.put("Operationmode", "M")
        numArray.put("issession", false)
        val jArray = JSONArray()
        jArray.put(numArray)
        val j1obj1 = JSONObject()
        // The body is always {"value": [record]}, a one-element array holding this single refill
        // confirmation.
        j1obj1.put("value", jArray)
        Log.i("<<data>>", "$url~$j1obj1")
        // Kotlin's toByteArray() encodes as UTF-8 by default, which matches the charset declared
        // in getBodyContentType.
        return j1obj1.toString().toByteArray()
    }
}
