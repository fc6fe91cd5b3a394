/*
 * Builds a Volley POST request whose JSON body describes one maintenance-activity record for the
 * given company, division and machine. The employee GUID, employee name and activity type are read
 * from the activity only when Volley asks for the body, so they must be set before the request is
 * sent. The response comes back as a string through the listeners that are passed in.
 */
package com.norledor.swtsrishti

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import org.json.JSONArray
import org.json.JSONObject

class SaveDataStringRequest(url: String,  private val companyguid: String, private val divisionguid: String,private val machineguid:String,
                            private val activity: MaintenanceGeneralActivity,private val operationMode:String,
                            listener: Response.Listener<String>, errorListener: Response.ErrorListener)
    : StringRequest(Method.POST, url, listener, errorListener){
    /**
     * Declares the body as UTF-8 JSON, which matches the bytes that getBody produces.
     */
    override fun getBodyContentType(): String {
        return "application/json; charset=utf-8"
    }

    override fun getBody(): ByteArray {
        val jsonBody = JSONObject()
        jsonBody.put("tableName","GBL_MAINTENANCEACTIVITY")
        jsonBody.put("Id","")
        jsonBody.put("Companyguid",companyguid)
        jsonBody.put("Divisionguid",divisionguid)
        jsonBody.put("Machineguid",machineguid)
        jsonBody.put("Startedbyguid",activity.commonfun.empguid)
        jsonBody.put("Finishedbyguid","")
        jsonBody.put("Activitytype",activity.menutitle)
        jsonBody.put("Username",activity.commonfun.empname)
        jsonBody.put("Operationmode",operationMode)
        jsonBody.put("issession",false)
        jsonBody.put("b4MainSave","")
        jsonBody.put("afterMainSave","")

        // The service expects the record wrapped as {"value": [record]}
        val jsonArray = JSONArray()
        jsonArray.put(jsonBody)

        val jsonObjectvalue = JSONObject()
        jsonObjectvalue.put("value",jsonArray)

        val data = jsonObjectvalue.toString()
        // Kotlin's toByteArray defaults to UTF-8, which matches the declared content type.
        return data.toByteArray()
    }

}
