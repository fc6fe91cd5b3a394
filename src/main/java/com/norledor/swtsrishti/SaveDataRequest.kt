/*
 * Volley POST request that sends one maintenance-activity row as JSON. The constructor fixes the
 * company, division and machine guids and the operation mode. The started-by guid, user name and
 * activity type are read from the DmsNewActivity only when Volley calls getBody, so they reflect
 * that activity's state at send time.
 */
package com.norledor.swtsrishti

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

import org.json.JSONArray
import org.json.JSONObject

//save maintenance start
class SaveDataRequest(
    url:String, private val companyguid:String,
    private val divisionguid:String, private val machineguid:String, private val activity: DmsNewActivity,
    private val operationMode:String,
    listener: Response.Listener<String>?, errorListener: Response.ErrorListener?
  ) : StringRequest(Method.POST, url, listener, errorListener) {

    override fun getBodyContentType(): String {
        return "application/json; charset=utf-8"
    }
    override fun getBody(): ByteArray {

        var jsonBody= JSONObject()
        jsonBody.put("tableName","GBL_MAINTENANCEACTIVITY")
        jsonBody.put("Id","")
        jsonBody.put("Companyguid",companyguid)
        jsonBody.put("Divisionguid",divisionguid)
        jsonBody.put("Machineguid",machineguid)
        jsonBody.put("Startedbyguid",activity.commonfun.empguid)
        jsonBody.put("Sysrowid","")
        jsonBody.put("Finishedbyguid","")
        jsonBody.put("Activitytype",activity.menutitle)
        jsonBody.put("Username",activity.commonfun.empname)
        jsonBody.put("Operationmode",operationMode)
        jsonBody.put("issession",false)
        jsonBody.put("b4MainSave","proc_maintenanceactivity_b4_bd")  //procedure name
        jsonBody.put("tblsync","N")
        jsonBody.put("afterMainSave","")
        var jsonarray= JSONArray()

        // The row is wrapped in a one-element array under the key value, which gives a body of the
        // form {"value":[{...}]}.
        jsonarray.put(jsonBody)
        var jsonObjectvalue= JSONObject()
        jsonObjectvalue.put("value",jsonarray)
        val requestBody = jsonObjectvalue.toString()
        // Encoded as UTF-8 to match the charset declared in getBodyContentType.
        return requestBody.toByteArray(Charsets.UTF_8)

    }
}
