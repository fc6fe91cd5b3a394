/*
 * Builds the POST that records a maintenance activity as finished. The constructor carries the
 * row's identifiers, while the finisher, activity type and remarks are read from the
 * BreakdownMaintenanceActivity only when Volley asks for the body. The body is one record wrapped
 * as {"value":[record]}, the same envelope MessageDataRequest uses, and it names a procedure to
 * run before the main save.
 */
package com.norledor.swtsrishti

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import org.json.JSONArray
import org.json.JSONObject

class FinalSaveRequest(url: String,private val id:String,private val companyguid:String,private val divisionguid:String,private val machineguid:String,private val startedbyguid:String,private val sysrowid:String,private val activity: BreakdownMaintenanceActivity, listener: Response.Listener<String>, errorListener: Response.ErrorListener): StringRequest(
    Method.POST, url, listener, errorListener){
    /**
     * The declared charset matches getBody, which encodes the JSON with Kotlin's default UTF-8.
     */
    override fun getBodyContentType():String {
         return "application/json; charset=utf-8"
    }
    override fun getBody(): ByteArray {
        val jsonBody = JSONObject()
        jsonBody.put("tableName", "GBL_MAINTENANCEACTIVITY")
        jsonBody.put("Id", id)
        jsonBody.put("Companyguid", companyguid)
        jsonBody.put("Divisionguid", divisionguid)
        jsonBody.put("Machineguid", machineguid)
        jsonBody.put("Startedbyguid", startedbyguid)
        jsonBody.put("Sysrowid", sysrowid)
        jsonBody.put("Finishedbyguid", activity.commonfun.empguid)
        jsonBody.put("Activitytype", activity.menutitle)
        jsonBody.put("Username", activity.commonfun.empname)
        jsonBody.put("Operationmode", "M")
        jsonBody.put("issession", false)
        jsonBody.put("b4MainSave", "proc_maintenanceactivity_b4_save")
        jsonBody.put("tblsync", "N")
        jsonBody.put("afterMainSave", "")
        // The remarks are trimmed, so leading or trailing spaces and newlines are not saved, and
        // an empty box sends an empty string.
        jsonBody.put("Finishedremarks", activity.binding.remarks.text.toString().trim())

        // The server receives a one-element array under "value" rather than the bare record.
        val jsonArray =  JSONArray()
        jsonArray.put(jsonBody)

        val jsonObjectvalue = JSONObject()
        jsonObjectvalue.put("value",jsonArray)
        val data = jsonObjectvalue.toString()
        return data.toByteArray()
    }
}
