/*
 * Supports the diesel bowser screen. It checks the scanned machine against the loaded list, stamps
 * a refill with a fresh message id and the target operator's device key, and defines the screen's
 * POST requests. Each request's JSON is serialised once, when the request object is constructed.
 * So the activity's fields and text boxes must be filled first, and later edits never reach a
 * request that is already queued. SaveRefillRequest sends one GBL_MACHINEREFILLING row, and its
 * Enddatetime is the time of construction.
 */
package com.norledor.swtsrishti

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.norledor.global.GetDeviceInfo
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

// The diesel bowser's steps and requests.

// The arriving machine must be one of the listed machines.
fun checkInputMachine(activity: DieselBrowserActivity, input: String) {
    // The match is exact and case-sensitive. An empty machinedata gives false, and every call
    // overwrites the previous result.
    activity.ismachinefound = activity.machinedata.any { it.machineNo == input }
}

// The refill is saved under a new message id, which the question to the machine's operator
// carries, to that operator's device.
fun saveSelectedData(activity: DieselBrowserActivity) {
    // A fresh UUID on each call, so saving twice gives two distinct message ids.
    activity.msgUid = UUID.randomUUID().toString()
    // Empty when no listed machine's guid equals tippermachineguid.
    activity.empDeviceId = activity.machinedata.firstOrNull { it.machineGuid == activity.tippermachineguid }?.deviceKey ?: ""
    // Any SaveRefillRequest built after this point carries the new msgUid as its Msgid.
    activity.saveData()
}

/** A POST of a JSON body. */
open class JsonBodyRequest(url: String, private val body: String, listener: Response.Listener<String>, errorListener: Response.ErrorListener) :
    StringRequest(Method.POST, url, listener, errorListener) {
    override fun getBodyContentType(): String = "application/json; charset=utf-8"
    /**
     * UTF-8 matches the charset named in the content type, so non-ASCII text arrives intact.
     */
    override fun getBody(): ByteArray = body.toByteArray(Charsets.UTF_8)
}

// A row the screen has built, as {"value":[row]}.
class SaveDataMsgRequest(url: String, body: String, listener: Response.Listener<String>, errorListener: Response.ErrorListener) :
    JsonBodyRequest(url, body, listener, errorListener)

// The scanned machine's last reading, which the refill's readings may not go below.
class BindOpeningKmrHmrRequest(url: String, activity: DieselBrowserActivity, listener: Response.Listener<String>, errorListener: Response.ErrorListener) :
    JsonBodyRequest(url, JSONObject().put("param", "getOpeningKMRHMR")
        .put("COMPANYGUID", activity.pref.companyguidPref)
        .put("MACHINEGUID", activity.tippermachineguid).toString(), listener, errorListener)

// The refill with its readings, from the bowser to the scanned machine.
class SaveRefillRequest(url: String, activity: DieselBrowserActivity, listener: Response.Listener<String>, errorListener: Response.ErrorListener) :
    JsonBodyRequest(url, JSONObject().put("value", JSONArray().put(JSONObject()
        .put("tableName", "GBL_MACHINEREFILLING")
        .put("b4MainSave", "")
        .put("afterMainSave", "")
        .put("Id", "")
        .put("Companyguid", activity.pref.companyguidPref)
        .put("Divisionguid", activity.pref.divisionguidPref)
        .put("Transactiondate", activity.pref.attnDatePref)
        .put("Shift", activity.pref.attnShiftPref)
        .put("Dbrowserguid", activity.pref.machineguidPref)
        .put("Machineguid", activity.tippermachineguid)
        .put("Machineno", activity.binding.tipperNo.text.toString())
        .put("Kmr", activity.binding.txtKMR.text.toString().trim())
        .put("Hmr", activity.binding.txtHMR.text.toString().trim())
        .put("Litre", activity.binding.txtLitre.text.toString().trim())
        .put("Startdatetime", activity.startdateTime)
        .put("Enddatetime", GetDeviceInfo.getCurrDateTime())
        .put("Msgid", activity.msgUid)
        .put("Employeeguid", activity.commonfun.empguid)
        .put("Username", activity.commonfun.empname)
        .put("Operationmode", activity.operationmode)
        .put("issession", false))).toString(), listener, errorListener)
