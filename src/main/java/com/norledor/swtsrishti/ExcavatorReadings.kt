/*
 * Drives the excavator screen's reading steps and builds its POST requests; the suspend step
 * functions only forward to the activity. Every request here goes through jsonRequest, which
 * builds the body when Volley asks for it, not when the request is made. So the activity's fields
 * are read, and timestamps taken, at send time. The saves share saveRow, which adds the company,
 * division, user and session columns and wraps a single row.
 */
package com.norledor.swtsrishti

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.norledor.global.GetDeviceInfo
import com.norledor.model.MessagemasterItem
import org.json.JSONArray
import org.json.JSONObject

// Save on the excavator screen: the opening reading.
suspend fun saveKmrHmrFromButton(activity: ExcavatorActivity) {
    activity.saveData(false)
}

// After a save: the opening row is cached for the resume restore, and today's readings reload.
suspend fun cacheOpeningReading(activity: ExcavatorActivity) {
    activity.savekmrhmrData()
}

suspend fun reloadLastReading(activity: ExcavatorActivity) {
    activity.bindOpeningKmrHmr()
}

suspend fun reloadTodaysReadings(activity: ExcavatorActivity) {
    activity.bindMachineKmrHmr()
}

/** A POST of a JSON body, which is built when Volley sends it. */
private fun jsonRequest(url: String, listener: Response.Listener<String>, errorListener: Response.ErrorListener, body: () -> JSONObject): StringRequest =
    object : StringRequest(Method.POST, url, listener, errorListener) {
        // The declared charset matches the UTF-8 bytes that getBody returns.
        override fun getBodyContentType(): String = "application/json; charset=utf-8"
        // The lambda runs on every getBody call, so a retry sends the current field values and a
        // new time.
        override fun getBody(): ByteArray = body().toString().toByteArray(Charsets.UTF_8)
    }

/** The savedata body: {"value":[row]}. */
private fun saveRow(table: String, afterMainSave: String, activity: ExcavatorActivity, row: JSONObject): JSONObject {
    // The columns are put into the caller's row object itself. saveRow never sets Id, so each
    // caller puts its own.
    row.put("tableName", table)
    row.put("b4MainSave", "")
    // Only the message staging row sets afterMainSave; the other rows pass an empty string.
    row.put("afterMainSave", afterMainSave)
    row.put("Companyguid", activity.pref.companyguidPref)
    row.put("Divisionguid", activity.pref.divisionguidPref)
    row.put("Username", activity.commonfun.empname)
    row.put("issession", false)
    // The result is an object whose value array holds exactly this one row.
    return JSONObject().put("value", JSONArray().put(row))
}

// The machine's last reading, which today's opening reading may not go below.
fun bindOpeningKmrRequest(url: String, activity: ExcavatorActivity, listener: Response.Listener<String>, errorListener: Response.ErrorListener) =
    jsonRequest(url, listener, errorListener) {
        // Uses the logged-in machine from prefs, whereas the bowser's version uses the scanned
        // tipper.
        JSONObject().put("param", "getOpeningKMRHMR")
            .put("COMPANYGUID", activity.pref.companyguidPref)
            .put("MACHINEGUID", activity.pref.machineguidPref)
    }

// The readings recorded today for this machine, employee and shift.
fun bindMachineKmrRequest(url: String, activity: ExcavatorActivity, listener: Response.Listener<String>, errorListener: Response.ErrorListener) =
    jsonRequest(url, listener, errorListener) {
        // Employee, date and shift all come from prefs, so the rows follow the current attendance.
        JSONObject().put("param", "getMachineKMRHMR")
            .put("COMPANYGUID", activity.pref.companyguidPref)
            .put("MACHINEGUID", activity.pref.machineguidPref)
            .put("EMPLOYEEGUID", activity.pref.employeeguidPref)
            .put("TRANSACTIONDATE", activity.pref.attnDatePref)
            .put("SHIFT", activity.pref.attnShiftPref)
    }

// The reading row: added with the opening reading, modified by Id with a correction or the closing one.
fun saveDataRequest(url: String, activity: ExcavatorActivity, listener: Response.Listener<String>, errorListener: Response.ErrorListener) =
    jsonRequest(url, listener, errorListener) {
        // With operationmode M, the row keeps transactionuid as Id and keeps its stored
        // startdatetime. Any other mode sends an empty Id and the current time as Startdatetime.
        val modify = activity.operationmode == "M"
        // Opening and closing values for both HMR and KMR are always sent; the activity's fields
        // at send time decide what they hold.
        saveRow("GBL_MACHINEKMRHMR", "", activity, JSONObject()
            .put("Id", if (modify) activity.transactionuid else "")
            .put("Sysrowid", activity.sysrowid)
            .put("Employeeguid", activity.pref.employeeguidPref)
            .put("Machineguid", activity.pref.machineguidPref)
            .put("Machineno", activity.pref.machineNoPref)
            .put("Transactiondate", activity.pref.attnDatePref)
            .put("Shift", activity.pref.attnShiftPref)
            .put("Opening_Hmr", activity.starthmr)
            .put("Closing_Hmr", activity.stophmr)
            .put("Opening_Kmr", activity.startkmr)
            .put("Closing_Kmr", activity.stopkmr)
            .put("Startdatetime", if (modify) activity.startdatetime else GetDeviceInfo.getCurrDateTime())
            .put("Enddatetime", activity.enddatetime)
            .put("Operationmode", activity.operationmode))
    }

// The operator checked in to the machine by its QR code.
fun saveScanLogDataRequest(url: String, activity: ExcavatorActivity, listener: Response.Listener<String>, errorListener: Response.ErrorListener) =
    jsonRequest(url, listener, errorListener) {
        // Always a new row: empty Id, mode A, and a Scandatetime taken when the request is sent.
        saveRow("GBL_MACHINESCANLOG", "", activity, JSONObject()
            .put("Id", "")
            .put("Employeeguid", activity.pref.employeeguidPref)
            .put("Machineguid", activity.pref.machineguidPref)
            .put("Machineno", activity.pref.machineNoPref)
            .put("Transactiondate", activity.pref.attnDatePref)
            .put("Shift", activity.pref.attnShiftPref)
            .put("Scandatetime", GetDeviceInfo.getCurrDateTime())
            .put("Operationmode", "A"))
    }

// The logout message, whose JSON the screen has built.
fun sendMessageRequest(url: String, body: String, listener: Response.Listener<String>, errorListener: Response.ErrorListener) =
    jsonRequest(url, listener, errorListener) { JSONObject(body) }

// An emergency message from the machine, staged for the devices it addresses.
fun sendMessageMasterRequest(url: String, activity: ExcavatorActivity, item: MessagemasterItem, listener: Response.Listener<String>, errorListener: Response.ErrorListener) =
    jsonRequest(url, listener, errorListener) {
        // The only save here with an afterMainSave procedure. Msgcode comes from the chosen item,
        // and the sender is the logged-in employee.
        saveRow("GBL_MSG_STAGING", "prc_insert_into_msgexecutor", activity, JSONObject()
            .put("Id", "")
            .put("Msgcode", item.msgcode)
            .put("Machineguid", activity.pref.machineguidPref)
            .put("Machineno", activity.pref.machineNoPref)
            .put("Senderguid", activity.commonfun.empguid)
            .put("Operationmode", "A"))
    }

// The operator's answer to a DIESEL_REFILL question.
fun updateDieselRefillRequest(url: String, msgId: String, confirmTag: String, activity: ExcavatorActivity, listener: Response.Listener<String>, errorListener: Response.ErrorListener) =
    DieselRefillMsgRequest(url, msgId, confirmTag, listener, errorListener, activity)
