/*
 * Posts a finishing update for a maintenance activity record with Volley, sending one JSON row
 * wrapped in a "value" array.
 */
package com.norledor.swtsrishti

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

import org.json.JSONArray
import org.json.JSONObject

/**
 * The record identity fields come from the caller, while the finisher, activity type, user name
 * and remarks are read from the activity.
 */
class FinalSaveStringRequest(
    url: String,
    private val id: String,
    private val companyguid: String,
    private val divisionguid: String,
    private val machineguid: String,
    private val startedbyguid: String,
    private val sysrowid: String,
    private val activity: MaintenanceGeneralActivity,
    listener: Response.Listener<String>,
    errorListener: Response.ErrorListener
) : StringRequest(Method.POST, url, listener, errorListener) {
    override fun getBodyContentType(): String = "application/json; charset=utf-8"

    /**
     * Volley builds this body when it sends the request, so Finishedremarks holds the remarks box
     * text at that moment, trimmed of surrounding spaces.
     */
    override fun getBody(): ByteArray {
        val json = JSONObject()
        json.put("tableName", "GBL_MAINTENANCEACTIVITY")
        json.put("Id", id)
        json.put("Companyguid", companyguid)
        json.put("Divisionguid", divisionguid)
        json.put("Machineguid", machineguid)
        json.put("Startedbyguid", startedbyguid)
        json.put("Sysrowid", sysrowid)
        json.put("Finishedbyguid", activity.commonfun.empguid)
        json.put("Activitytype", activity.menutitle)
        json.put("Username", activity.commonfun.empname)
        json.put("Operationmode", "M")
        json.put("issession", false)
        // Names a before-save procedure and leaves afterMainSave empty, the reverse of the
        // message-staging request.
        json.put("b4MainSave", "proc_maintenanceactivity_b4_save")
        json.put("tblsync", "N")
        json.put("afterMainSave", "")
        json.put("Finishedremarks", activity.binding.remarks.text.toString().trim())

        return JSONObject().apply {
            put("value", JSONArray().apply { put(json) })
        }.toString().toByteArray(Charsets.UTF_8)
    }
}
