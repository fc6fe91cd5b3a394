/*
 * Serves as a base activity that builds a navigation drawer from a JSON menu stored in the app's
 * private file loadmenu.txt, and starts the screen chosen from it by reflection. Subclasses call
 * onCreateDrawer once their layout holds the drawer views. That call first replaces the MQTT
 * manager, then reads the file into four comma-joined strings that become parallel arrays for
 * DrawerItemAdapter. A click reads the row's text views to pick a target class, or runs the logout
 * flow that stops MQTT and the background service and posts an audit record. The three
 * UIUpdaterInterface callbacks are empty here, so MQTT events change nothing on this screen.
 */
package com.norledor.swtsrishti

import android.app.ActivityManager
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.norledor.adapter.DrawerItemAdapter
import com.norledor.background_task.Actions
import com.norledor.background_task.EndlessService
import com.norledor.background_task.ServiceState
import com.norledor.background_task.getServiceState
import com.norledor.background_task.log
import com.norledor.global.getMqttHost
import com.norledor.global.getMqttPassword
import com.norledor.global.getMqttTopic
import com.norledor.global.getMqttUserName
import com.norledor.global.getUrlApi
import com.norledor.global.toast
import com.norledor.myapplication.VolleySingleton
import com.norledor.swtsrishti.mqtt.manager.MQTTConnectionParams
import com.norledor.swtsrishti.mqtt.manager.MQTTmanager
import com.norledor.swtsrishti.mqtt.protocols.UIUpdaterInterface
import com.norledor.util.CommonFunction

import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.UUID

import kotlin.text.Charsets

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

open class DrawerActivity : BaseActivity(),
    UIUpdaterInterface {
    var drawerLayout: DrawerLayout? = null
    var drawerList: ListView? = null
    protected var mActionBarToolbar: Toolbar? = null
    var mqttManagerBase: MQTTmanager? = null
    /**
     * Shared Volley queue that saveAuditData adds its POST request to.
     */
    private val queue = VolleySingleton.getInstance(this)
    var tvTitle: TextView? = null
    var imgViewWifi: ImageView? = null

    protected fun onCreateDrawer() {
        setupNavDrawer()
    }

    /**
     * The first call looks up the toolbar, the wifi icon and the title view, and installs the
     * toolbar as the support action bar. Later calls return the cached toolbar without looking
     * anything up again, so imgViewWifi and tvTitle are set only on that first call.
     */
    protected fun getActionBarToolbar(): Toolbar? {
        if (mActionBarToolbar == null) {
            mActionBarToolbar = findViewById<View>(R.id.toolbar_actionbar) as Toolbar
            imgViewWifi = findViewById(R.id.imgViewWifi)
            tvTitle = findViewById(R.id.tvTitle)
            if (mActionBarToolbar != null) {
                setSupportActionBar(mActionBarToolbar)

            }
        }
        return mActionBarToolbar
    }

    private fun setupNavDrawer() {

        // Each run builds a new MQTTmanager and replaces mqttManagerBase before any drawer view is
        // touched.
        createMqttManager()

        drawerLayout = findViewById<View>(R.id.drawer_layout) as DrawerLayout
        drawerList = findViewById<View>(R.id.left_drawer) as ListView
        // Each menu entry appends exactly one value and one comma to all four strings, which keeps
        // their positions in step.
        var menuname = ""
        var menudesc = ""
        var menuicon = ""
        var menuurl = ""

        // If the file is missing or its JSON does not parse, the error is only logged and the
        // strings stay empty, which gives an empty drawer.
        try {
            val inputStream = this.openFileInput("loadmenu.txt")
            if (inputStream != null) {
                val inputStreamReader = InputStreamReader(inputStream)
                val bufferedReader = BufferedReader(inputStreamReader)
                var receiveString: String? = ""
                val stringBuilder = StringBuilder()
                // readLine strips line breaks, so the file's lines are joined with nothing between
                // them before parsing.
                while (bufferedReader.readLine().also { receiveString = it } != null) {
                    stringBuilder.append(receiveString)
                }
                inputStream.close()
                val jsonString = stringBuilder.toString()
                val mapper = ObjectMapper()
                val jObject: JsonNode = mapper.readTree(jsonString)
                val s = jObject.toString()
                // The file must hold a JSON array of objects whose values read as strings; any
                // other shape throws and lands in the catch below.
                val typeRef: TypeReference<List<Map<String, String>>> =
                    object : TypeReference<List<Map<String, String>>>() {}
                val jsonArray = mapper.readValue(s, typeRef)
                if (jsonArray != null) {
                    for (jsonObject in jsonArray) {
                        if (jsonObject != null) {
                            // A missing key prints as the text "null" through the string template,
                            // so the item still keeps its slot. A comma inside a value would later
                            // split into two items and shift every following index.
                            menuname += "${jsonObject["MENUNAME"]},"
                            menudesc += "${jsonObject["MENUDESC"]},"
                            menuicon += "${jsonObject["MENUICON"]},"
                            menuurl += "${jsonObject["URLSRC"]},"
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            Log.e("<<< ERROR LOADMENU >>>", ex.toString())
        }
        // Drop the trailing comma from each list
        var modulename = menuname.trim().removeSuffix(",")
        val modeuleicon = menuicon.trim().removeSuffix(",")
        val moduleurl = menuurl.trim().removeSuffix(",")
        val moduledesc = menudesc.trim().removeSuffix(",")
        // For items "Home" and "Logout", menuname is "Home,Logout,", then "Home,Logout", then
        // ["Home", "Logout"]. Index i of each array describes the same item. With no items the
        // descriptions, which give the row count, are an empty array and the drawer is empty.
        val adapter =
            DrawerItemAdapter(
                this,
                modulename.split(",").toTypedArray(),
                if (menudesc.isEmpty()) arrayOf() else moduledesc.split(",").toTypedArray(),
                modeuleicon.split(",").toTypedArray(),
                moduleurl.split(",").toTypedArray()
            )
        drawerList!!.adapter = adapter

        // The target class and both titles are read back from the clicked row's views, so the row
        // layout must hold menuURLSRC, menuItem and menutitle text views.
        drawerList!!.setOnItemClickListener { _, view, _, _ ->
            drawerLayout!!.closeDrawer(Gravity.START)
            // The Handler is bound to the main thread that delivers the click, and the screen
            // switch runs on it 200 ms after the drawer is asked to close.
            val mHandler = Handler()
            val menuurlsrc = view.findViewById<View>(R.id.menuURLSRC) as TextView
            val menuitem = view.findViewById<View>(R.id.menuItem) as TextView
            val menutitleitem = view.findViewById<View>(R.id.menutitle) as TextView
            // "NA" marks an item with no screen. Any other URLSRC is a simple class name inside
            // com.norledor.swtsrishti and is loaded by reflection. An unknown name is told in a
            // toast and this screen stays.
            if (!menuurlsrc.text.toString().equals("NA", ignoreCase = true)) {
                mHandler.postDelayed({
                    // For example, a URLSRC of HomeActivity resolves to
                    // com.norledor.swtsrishti.HomeActivity.
                    val activityToStart = "com.norledor.swtsrishti." + menuurlsrc.text
                    val activityClass = try {
                        Class.forName(activityToStart)
                    } catch (ex: ClassNotFoundException) {
                        toast(this, "Screen not available...")
                        return@postDelayed
                    }
                    Log.e("activityClass", activityClass.toString())
                    val intent = Intent(this, activityClass)
                    // The new screen receives the row's item text as "title" and its heading text
                    // as "menutitle".
                    intent.putExtra("title", menuitem.text)
                    intent.putExtra("menutitle", menutitleitem.text)
                    startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION))
                    // finish() closes the current screen, so moving through the drawer does not
                    // stack activities on the back stack.
                    finish()
                }, 200)
            } else {
                // An "NA" item whose title does not contain "Logout", in any case, only closes the
                // drawer.
                if (menutitleitem.text.contains("Logout", true)) {

                    infodialog = CommonFunction.infoDialog(view.context)
                    infodialog.show()
                    infodialog.findViewById<TextView>(R.id.tvdesc).text = "Want to logout?"
                    infodialog.findViewById<Button>(R.id.cancel).setOnClickListener {
                        infodialog.dismiss()
                    }
                    infodialog.findViewById<Button>(R.id.ok).setOnClickListener {

                       // Logout order is: drop the MQTT connection, stop the foreground service,
                       // save the logout audit, then remove the whole task after 3 seconds.
                       disconnectMqttManager()
                        log("STOP THE FOREGROUND SERVICE ON DEMAND")
                        actionOnService(Actions.STOP)
                        saveAuditData()
                        infodialog.dismiss()
                      // lifecycleScope cancels this coroutine if the activity is destroyed during
                      // the 3-second delay, and the task is then not removed.
                      lifecycleScope.launch {
                           toast(this@DrawerActivity, "Please wait...")
                          delay(3000)
                          val activityManager = view.context.getSystemService(ACTIVITY_SERVICE) as ActivityManager
                          val appTask = activityManager.appTasks
                          // When the task list is empty, nothing is finished.
                          if (appTask.size > 0) {
                              appTask[0].finishAndRemoveTask() // Finish the current task
                          }
                      }

                    }
                }
            }

        }
    }
    /**
     * A STOP request returns early when the saved state is already STOPPED. On API 26 and later
     * every action, STOP included, goes through startForegroundService; older versions use
     * startService.
     */
    private fun actionOnService(action: Actions) {
        if (getServiceState(this) == ServiceState.STOPPED && action == Actions.STOP) return
        Intent(this, EndlessService::class.java).also {
            it.action = action.name
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                log("Starting the service in >=26 Mode")
                startForegroundService(it)
                return
            }
            log("Starting the service in < 26 Mode")
            startService(it)
        }
    }

    /**
     * The loader stays visible until the server answers or the request fails. Both listeners
     * dismiss it, and only a failure shows an alert.
     */
    private fun saveAuditData() {
        loader.show()
        try {
            val url = getUrlApi() + "dataservice/savedata"
            val stringRequest: StringRequest =
                object : StringRequest(
                    Method.POST, url,
                    Response.Listener { response ->
                        loader.dismiss()
                    },
                    Response.ErrorListener { error ->
                        loader.dismiss()
                        alertDialog = CommonFunction.showAlert(this,"Error",error.toString(),"Ok")
                        alertDialog.show()
                    }) {
                    override fun getBodyContentType(): String {
                        return "application/json; charset=utf-8"
                    }

                    // Volley calls this when it sends the request, so the preference and commonfun
                    // values are read at send time, not when the request is queued.
                    override fun getBody(): ByteArray {
                        val data = JSONObject()
                        data.put("Companyguid", pref.companyguidPref.toString())
                        data.put("Divisionguid", pref.divisionguidPref.toString())
                        var id = UUID.randomUUID().toString()
                        // A random UUID with its four hyphens removed gives a 32-character hex id,
                        // which is new for every logout.
                        data.put("Id", id.replace("-",""))
                        data.put("tableName", "GBL_MOBILELOGIN_AUDIT")
                        data.put("b4MainSave", "")
                        data.put("afterMainSave", "")
                        data.put("Employeeguid", pref.employeeguidPref.toString())
                        data.put("Employeecode", commonfun.empcode)
                        data.put("Employeename", commonfun.empname)
                        data.put("Machineguid", pref.machineguidPref.toString())
                        data.put("Machineno", pref.machineNoPref.toString())
                        data.put("Shift", pref.attnShiftPref.toString())
                        data.put("Loginout", "OUT")
                        data.put("Operationmode", "A")
                        data.put("issession", false)

                        // The single record is wrapped as {"value":[record]}.
                        val array =JSONArray()
                        array.put(data)
                        val afterlogindata = JSONObject()
                        afterlogindata.put("value", array)
                        Log.i("<<data>>", "$url~$afterlogindata")
                        return afterlogindata.toString().toByteArray(Charsets.UTF_8)
                    }
                }
            queue.addToRequestQueue(stringRequest)
        } catch (ex: java.lang.Exception) {
            loader.dismiss()
            alertDialog = CommonFunction.showAlert(this,"Exception",ex.toString(),"Ok")
            alertDialog.show()
        }
    }

    fun createMqttManager() {
        // The client id is the registered device id with a "subscribe-" prefix; a device id of abc
        // gives subscribe-abc.
        var mqttclienttopicid = "subscribe-" + commonfun.regndeviceid
        var mqtthost = getMqttHost()
        var mqtttopic = getMqttTopic()
        var mqttusername = getMqttUserName()
        var mqttpassword = getMqttPassword()

        val connectionParams = MQTTConnectionParams(
            mqttclienttopicid,
            mqtthost,
            mqtttopic,
            mqttusername,
            mqttpassword
        )
        // This activity is passed as the UIUpdaterInterface, so the manager's callbacks reach the
        // empty overrides below unless a subclass overrides them.
        mqttManagerBase = MQTTmanager(connectionParams, applicationContext, this)
    }

    /**
     * A null manager is skipped, and disconnect errors are only logged, so the logout steps that
     * follow still run.
     */
    fun disconnectMqttManager(){
        try{
            mqttManagerBase?.disconnect()
        }catch (ex:Exception){
            Log.e("Disconnect Exception",ex.message.toString())
        }
    }

    /**
     * The class is open, so subclasses can override these three callbacks to react to connection
     * state, incoming messages and status text.
     */
    override fun resetUIWithConnection(status: Boolean) {
    }

    @Throws(JsonProcessingException::class, JSONException::class)
    override fun update(message: String) {
    }

    override fun updateStatusViewWith(status: String) {
    }

}
