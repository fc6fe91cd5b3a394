/*
 * Posts a message record for one machine into the message staging table and asks the server to run
 * a procedure after the main save. Any screen that is a BaseActivity and also implements
 * MachineMessageSender can send it, because that interface supplies the machine guid and number.
 * The record is wrapped as {"value":[record]}, as in FinalSaveRequest.
 */
package com.norledor.swtsrishti

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import org.json.JSONArray
import org.json.JSONObject

class MessageDataRequest<A>(url: String,private val activity: A,private val msgcode: String, listener: Response.Listener<String>, errorListener: Response.ErrorListener): StringRequest(Method.POST, url, listener, errorListener)
        where A : BaseActivity, A : MachineMessageSender {
    override fun getBodyContentType(): String {
           return "application/json; charset=utf-8"
    }
    override fun getBody(): ByteArray {

        val jsonObject = JSONObject()

        jsonObject.put("tableName","GBL_MSG_STAGING")
        jsonObject.put("b4MainSave","")
        jsonObject.put("afterMainSave","prc_insert_into_msgexecutor")
        // Id is left empty and Operationmode is "A", whereas FinalSaveRequest sends a real Id with
        // "M".
        jsonObject.put("Id","")
        jsonObject.put("Companyguid",activity.pref.companyguidPref)
        jsonObject.put("Divisionguid",activity.pref.divisionguidPref)
        jsonObject.put("Msgcode",msgcode)
        jsonObject.put("Machineguid",activity.machineguid)
        jsonObject.put("Machineno",activity.machineno)
        jsonObject.put("Senderguid",activity.commonfun.empguid)
        jsonObject.put("Username",activity.commonfun.empname)
        jsonObject.put("Operationmode","A")
        jsonObject.put("issession",false)

        val jsonArray =  JSONArray()
        jsonArray.put(jsonObject)

        val jsonObjectvalue = JSONObject()
        jsonObjectvalue.put("value",jsonArray)

        return jsonObjectvalue.toString().toByteArray()
    }
}

/** A screen that sends a message to the one machine it has picked. */
interface MachineMessageSender {
    /**
     * This is read when the body is built, so it must hold the chosen machine by the time the
     * request is sent.
     */
    val machineguid: String
    val machineno: String
}
