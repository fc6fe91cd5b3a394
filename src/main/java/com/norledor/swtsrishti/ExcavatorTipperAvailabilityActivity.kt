/*
 * Shows two lists filled from the same procdata endpoint: an expandable availability list from the
 * "getExcvTipperAvailability" request, and a machine release list from "getMcReleaseForOperation".
 * Both requests go through the shared Volley queue. populateData sends both when isConnected is
 * true; it runs in onCreate, from the refresh button, and every 60 seconds from a lifecycle
 * coroutine that first opens the MQTT connection. Confirming the finish action on a release row
 * posts a MaintenanceSaveRequest, and a successful save reloads the release list. MQTT messages
 * reach update(), are narrowed to this device's regndeviceid, and drive sounds, dialogs and an
 * in-layout panel whose elapsed-time counter uses the count and job fields.
 */
package com.norledor.swtsrishti

import android.media.MediaPlayer
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.GravityCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.material.snackbar.Snackbar
import com.robinhood.ticker.TickerUtils
import com.norledor.adapter.AvailabilityAdapter
import com.norledor.adapter.McReleaseAdapter
import com.norledor.adapter.TipperExecAvailibilityAdapter
import com.norledor.global.ConnectionState
import com.norledor.global.ConnectivityListener
import com.norledor.global.GetDeviceInfo
import com.norledor.global.checkConnection
import com.norledor.global.mqttHost
import com.norledor.global.mqttPassword
import com.norledor.global.mqttTopic
import com.norledor.global.mqttUserName
import com.norledor.global.urlApi
import com.norledor.model.AvailabilityModel
import com.norledor.model.McReleaseModel
import com.norledor.myapplication.VolleySingleton
import com.norledor.swtsrishti.databinding.ActivityExcavatorTipperAvailabilityBinding
import com.norledor.swtsrishti.mqtt.manager.MQTTConnectionParams
import com.norledor.swtsrishti.mqtt.manager.MQTTmanager
import com.norledor.swtsrishti.mqtt.protocols.UIUpdaterInterface
import com.norledor.util.CommonFunction
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Besides the drawer from DrawerActivity, it implements ConnectivityListener for
 * onConnectionState, both McReleaseAdapter click interfaces for the release rows, and
 * UIUpdaterInterface so the MQTTmanager created in mqttConnect can deliver messages to update().
 */
class ExcavatorTipperAvailabilityActivity : DrawerActivity(), ConnectivityListener, McReleaseAdapter.OnClickListener,
    McReleaseAdapter.OnClickListenerFinish, UIUpdaterInterface {

    /**
     * Assigned at the start of onCreate; every listener, coroutine and MQTT handler below reaches
     * views through it, so none of them may run before onCreate.
     */
    lateinit var binding: ActivityExcavatorTipperAvailabilityBinding
    /**
     * Starts as true and is replaced by onConnectionState on each connectivity change;
     * populateData and onClickFinish read it to decide whether to send anything.
     */
    var isConnected: Boolean = true
    /**
     * Obtained from VolleySingleton in the property initializer, so it exists before onCreate
     * runs; all three request types of this screen are added to it.
     */
    private var queue = VolleySingleton.getInstance(this)
    lateinit var adapter: AvailabilityAdapter
    lateinit var adapterFinish: McReleaseAdapter
    /**
     * Backing list of the release RecyclerView: getMachineData clears and refills it from each
     * reply, a successful save clears it, and setAdapterFinish hands it to a new McReleaseAdapter.
     */
    val mcreleadedata = ArrayList<McReleaseModel>()

    /** Adapter and data of the expandable availability list */
    private lateinit var listAdapter: TipperExecAvailibilityAdapter
    /**
     * Group headers in reply order; a group's position in this list is the index k used while
     * parsing the reply.
     */
    private val listDataHeader = ArrayList<AvailabilityModel>()
    /**
     * Maps a header title to its child rows; because it is keyed by title, headers with the same
     * text share one entry and the later child overwrites the earlier one.
     */
    private val listDataChild =  HashMap<String, List<AvailabilityModel>>()

    /**mqttManager - Variable */
    var mqttManager: MQTTmanager? = null
    /**
     * Seconds shown by the panel counter, incremented once per tick by startUpdates; only a
     * flashing "Load Stop" sets it back to 0, so a new "Load Start" otherwise continues from the
     * last value.
     */
    var count = 0
    /**
     * hours, minutes and seconds are only written by updateCounter, as the split of count used for
     * the hh:mm:ss text.
     */
    var hours = 0
    var minutes = 0
    var seconds = 0
    /**
     * The running counter coroutine, or null; startUpdates cancels the old one first, so this
     * field holds at most one counter loop.
     */
    var job: Job? = null

    /**
     * onCreate() : Sets up the screen, loads the data, starts the periodic refresh
     * and the MQTT connection.
     * */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /** binding variable */
        binding = ActivityExcavatorTipperAvailabilityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        /** function to keep screen on */
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        /** Common methods and variables initialized */
        commonfun.getActivationCRT(this)

        /** Check internet connection */
        checkConnectionFunctionAndInterface()

        // loader and infodialog are created here, before populateData, because the request
        // listeners dismiss loader, and the back handler and onClickFinish show infodialog.
        loader = CommonFunction.loaderDialog(binding.root.context)
        infodialog = CommonFunction.infoDialog(binding.root.context)

        /** condition based view visibility*/
        if (CommonFunction.empTag.equals("MAINTENANCE", ignoreCase = true))
        {
            // Maintenance users do not see the release section, but populateData still requests
            // and fills its list.
            binding.linearLayoutrelease.visibility=View.GONE
            binding.tvResease.visibility=View.GONE
        }

        /** Sets up the navigation drawer of the parent drawer activity */
        super.onCreateDrawer()

        /** This function used to initialize the customize action bar  present on top of the layout */
        setUpActionBar()

        /**Button - Refresh
         *  (i). To refresh the current page data
         */
        binding.btnrefresh.setOnClickListener {

            /** To display current Date time */
            binding.tvCurrentdate.text =
                resources.getString(R.string.lastupdated).plus("\n").plus(GetDeviceInfo.getCurrDateTime())

            /** Function to populate the current screen data */
            populateData()

        }

        /** To display current Date time */
        binding.tvCurrentdate.text =
            resources.getString(R.string.lastupdated).plus("\n").plus(GetDeviceInfo.getCurrDateTime())

        /** Function to populate the current screen data */
        populateData()

        /** 1. Auto screen refresh*/
        lifecycleScope.launch {

            /** Connect MQTT connection */
            mqttConnect()
            // lifecycleScope is cancelled only when the activity is destroyed, so this refresh
            // keeps running while the screen is paused. The first pass waits the full 60 s after
            // the populateData call above, and mqttConnect runs once, before the loop.
            while (true) {

                /** Runs as long as the lifecycle scope is active */

                /**In every 60 sec execute the screen refresh*/
                delay(60000)

                /** To display current Date time */
                binding.tvCurrentdate.text =
                    resources.getString(R.string.lastupdated).plus("\n")
                        .plus(GetDeviceInfo.getCurrDateTime())

                /** Function to populate the current screen data */
                populateData()
            }
        }


        /** onBackPressed - Handling
         * Back presses are handled by an OnBackPressedCallback,
         * which shows a confirmation dialog before leaving the page.
         * */
        this.onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                // Back is always intercepted; the activity finishes only from the OK button. The
                // listeners are set anew on each press, replacing those left by earlier presses or
                // by onClickFinish.
                override fun handleOnBackPressed() {

                    // Handle the back button press

                    infodialog.show()
                    // infodialog is shared with onClickFinish, which relabels its buttons "Yes"
                    // and "No"; this handler changes only the description, so the labels stay as
                    // last set.
                    infodialog.findViewById<TextView>(R.id.tvdesc).setText(resources.getString(R.string.homepage))
                    infodialog.findViewById<Button>(R.id.cancel).setOnClickListener {
                        infodialog.dismiss()
                    }
                    infodialog.findViewById<Button>(R.id.ok).setOnClickListener {
                        infodialog.dismiss()
                        finish()
                    }

                }
            })
    }

    /** Function to populate the current screen data */
    fun populateData()
    {
        // When offline, nothing is requested and the current lists stay on screen behind the
        // snackbar.
        when(isConnected)
        {
            true -> {

                // Neither loader suspends; each only queues a Volley request, so both requests are
                // in flight together and their replies may arrive in either order.
                lifecycleScope.launch {
                    getExcvTipperAvailability()
                    getMachineData()
                }
            }
            else -> {

                /**Display the Snackbar with user required message*/
                CommonFunction.snackbar(
                    binding.root,
                    resources.getString(R.string.no_internet_connection)
                )
            }
        }
    }

    /**
     * checkConnectionFunctionAndInterface() - Function
     * 1. Checking connection function and interface implemented
     * */
    private fun checkConnectionFunctionAndInterface() {

        /** Starts watching the Internet connection (ConnectionChecker). */
        checkConnection(this)
    }

    /** Interface override
     * 1. onConnectionState() : called from ConnectivityListener when the connection state changes.
     * */
    override fun onConnectionState(state: ConnectionState) {

        /** Updates the network indicator and stores the connection status. */
        isConnected = commonfun.networkStatus(state, imgViewWifi)
    }

    /**
     * setUpActionBar() - Function
     *
     * 1. Sets up the top tool bar
     * (1) Set the text for the title
     * */
    private fun setUpActionBar() {

        /**1. Action Bar */
        mActionBarToolbar = getActionBarToolbar()

        /** 1. Set the text for the title */
        if (CommonFunction.empTag.equals("MAINTENANCE", ignoreCase = true))
        tvTitle?.text=resources.getString(R.string.maint)
        else
            tvTitle?.text=resources.getString(R.string.incharge)

        /** 1. This will display the action bar on the top of the page. */
        setSupportActionBar(mActionBarToolbar)

        /** setNavigationIcon() : To set the drawer icon in the top left side of the page*/
        mActionBarToolbar!!.setNavigationIcon(R.drawable.ic_baseline_menu_24)

        /** setBackgroundColor() : To set the background color for top tool bar */
        mActionBarToolbar!!.setBackgroundColor(resources.getColor(R.color.yellow, applicationContext.theme))

        mActionBarToolbar!!.setNavigationOnClickListener {

            /** drawerList : the drawer's list view */
            if (drawerList!!.isShown) {

                /** closeDrawer() : To close the current drawer navigation.
                 *    GravityCompat.START : to specify the start position */
                drawerLayout!!.closeDrawer(GravityCompat.START)
            } else {

                /** openDrawer() : To open the current drawer navigation.
                 *    GravityCompat.START : to specify the start position */
                drawerLayout!!.openDrawer(GravityCompat.START)
            }
        }
    }

    /**
     * Sends ExcvTipperAvailabilityRequest and rebuilds the expandable list from the reply, an
     * array of objects with a LIVESTATUS text. A text containing "*" opens a new group titled with
     * every "*" removed; any other text becomes the child of the latest group. For example,
     * ["*Excavators", "E1,E2"] yields one group "Excavators" whose child reads "E1", a blank line,
     * then "E2". The reply must start with a header row, since k is -1 until the first one.
     */
    private fun getExcvTipperAvailability() {
        try {

            /**URL Calling**/
            val url = urlApi.plus("mobiledata/procdata")

            /**Success Listener**/
            val responseListener = Response.Listener<String> { response ->
                loader.dismiss()

                // Cleared at the start of every reply so refreshes do not pile up; an empty array
                // leaves both collections empty but skips rebuilding the adapter below.
                listDataHeader.clear()
                listDataChild.clear()

                // This runs later, inside the listener, so a reply that is not a JSON array throws
                // here, outside the try around the request set-up.
                val jsonArray = JSONArray(response)

                if (jsonArray.length() > 0) {
                    val size = jsonArray.length()
                    var i = 0
                    /** Index of the current group header */
                    var k=-1
                    while (i < size) {
                        val innerBlock = jsonArray.getJSONObject(i)

                        // getString throws JSONException when an element has no LIVESTATUS key.
                        val tempString = innerBlock.getString("LIVESTATUS")
                        if(tempString.contains("*")){
                            listDataHeader.add(AvailabilityModel(tempString.replace("*","")))
                            k++
                        }
                        else
                        {
                            // A comma-separated text is shown with one part per paragraph, all in
                            // a single child row.
                            if (tempString.contains(",")) {
                                try {
                                    val mString=tempString.split(",").toTypedArray()
                                    val stringBuilderObj =StringBuilder()
                                    val singleRow = ArrayList<AvailabilityModel>()

                                    if(mString.isNotEmpty()) {
                                        //adding child data
                                        for (data in mString) {
                                            // Each part is followed by two newlines; for example,
                                            // "E1,E2" builds "E1\n\nE2\n\n".
                                            stringBuilderObj.append(data + "\n"+"\n")
                                        }
                                        // Drops the trailing two newlines, so "E1\n\nE2\n\n"
                                        // becomes "E1\n\nE2". split always yields at least one
                                        // part, so the builder holds at least two characters.
                                        val lastvalue=stringBuilderObj.substring(0,stringBuilderObj.length-2)
                                            singleRow.add(AvailabilityModel(lastvalue))
                                            // A new single-row list replaces any child already
                                            // stored for this header, so only the last non-header
                                            // row of a group is kept.
                                            listDataChild[listDataHeader[k].title] = singleRow
                                    }

                                }catch (ex:Exception){
                                    // Errors in the comma branch, such as k still being -1, are
                                    // only printed, and that row is dropped.
                                    ex.printStackTrace()
                                }
                            }
                            else
                            {
                                val singleRow = ArrayList<AvailabilityModel>()
                                singleRow.add(AvailabilityModel(tempString))
                                // Same replacement rule as the comma branch, but here an error
                                // from k being -1 is not caught and leaves the listener.
                                listDataChild[listDataHeader[k].title] = singleRow
                            }
                        }

                        i++
                    }

                    // A new adapter is built on every non-empty reply, over the same header list
                    // and child map, and it is given the list view itself.
                    listAdapter =
                        TipperExecAvailibilityAdapter(this, listDataHeader, listDataChild, binding.expandablelistview)
                    binding.expandablelistview.setAdapter(listAdapter)
                }

            }

            /**Failure Listener**/
            val errorListener = Response.ErrorListener { error ->
                loader.dismiss()
            }

            // Its body asks procdata for "getExcvTipperAvailability" rows for the company and
            // division in the activity's preferences.
            val strReq: StringRequest =
                ExcvTipperAvailabilityRequest(url, this, responseListener, errorListener)

            // The catch below covers only building and queuing the request; failures of the call
            // itself reach errorListener, which only dismisses the loader and keeps the old list.
            queue.addToRequestQueue(strReq)
        } catch (e: Exception) {
            loader.dismiss()
        }
    }

    /**
     * Sends McReleaseRequest to the same URL and rebuilds the release list from an array of
     * objects carrying ID, COMPANYGUID, DIVISIONGUID, MACHINEGUID, MACHINENO, FINISHEDDATETIME and
     * ACTIVITYTYPE. It is called by populateData and again after each successful save.
     */
    internal fun getMachineData()
    {
        try {
            /*  *URL Calling*/
            val url= urlApi.plus("mobiledata/procdata")


            /*  *Success Listener*/
            val responseListener = Response.Listener<String> { response ->
                loader.dismiss()

                if(response!=null)
                {
                    val res = response.toString()


                    // A reply that is not a JSON array leaves the list as it is, as a failed call does.
                    val jsonArray = try {
                        JSONArray(res)
                    } catch (ex: JSONException) {
                        return@Listener
                    }
                    // An empty array empties the list.
                    mcreleadedata.clear()
                    // isNull(0) is true for an empty array and also when the first element is JSON
                    // null; in both cases no row is read, including any later ones.
                    if (!jsonArray.isNull(0)) {

                        val size = jsonArray.length()
                        for (i in 0 until size) {

                            val innerBlock=jsonArray.getJSONObject(i)

                            // get throws JSONException when a key is missing, which ends the
                            // listener before setAdapterFinish; a JSON null value is read as the
                            // text "null".
                            val data = McReleaseModel(
                                innerBlock.get("ID").toString(),
                                innerBlock.get("COMPANYGUID").toString(),
                                innerBlock.get("DIVISIONGUID").toString(),
                                innerBlock.get("MACHINEGUID").toString(),
                                innerBlock.get("MACHINENO").toString(),
                                innerBlock.get("FINISHEDDATETIME").toString(),
                                innerBlock.get("ACTIVITYTYPE").toString()

                            )
                            mcreleadedata.add(data)
                        }
                    }

                    // Runs for every array reply, empty ones included, so the RecyclerView always
                    // gets a fresh adapter over the current list.
                    setAdapterFinish(mcreleadedata)
                }
            }

            /*  *Failure Listener*/
            val errorListener = Response.ErrorListener { error ->
                loader.dismiss()
            }

            val strReq: StringRequest =
                McReleaseRequest(url, this, responseListener, errorListener)

            queue.addToRequestQueue(strReq)
        } catch (e: Exception) {
            loader.dismiss()
        }
    }

    /**
     * Installs a new layout manager and adapter on every call, which also replays the fall-down
     * layout animation; this activity receives both the row click and the finish click.
     */
    fun setAdapterFinish(mcreleadedata: ArrayList<McReleaseModel>) {

        binding.finishrecyclerview.layoutManager = LinearLayoutManager(this)
        // Without this check, every refresh would stack another divider decoration.
        if (binding.finishrecyclerview.itemDecorationCount == 0)
            binding.finishrecyclerview.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        adapterFinish = McReleaseAdapter(mcreleadedata)
        adapterFinish.setOnClickListener(this)
        adapterFinish.setOnClickListenerFinish(this)
        val animation = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_fall_down)
        binding.finishrecyclerview.layoutAnimation = animation
        binding.finishrecyclerview.adapter = adapterFinish
    }


    /**
     * Plain row clicks are ignored; only the finish action on a row does anything.
     */
    override fun onClick(position: Int, model: McReleaseModel, view: View) {
    }

    /**
     * Taps made while offline do nothing and show no message. When online, it relabels the shared
     * infodialog's buttons to Yes and No and asks to release the tapped machine.
     */
    override fun onClickFinish(
        position: Int,
        model: McReleaseModel,
        view: View
    ) {
        if (isConnected) {

            infodialog.findViewById<Button>(R.id.ok).text="Yes"
            infodialog.findViewById<Button>(R.id.cancel).text="No"
            infodialog.show()
            infodialog.findViewById<TextView>(R.id.tvdesc).setText("Release "+model.machineno+" for operations ?")
            infodialog.findViewById<Button>(R.id.cancel).setOnClickListener {
                infodialog.dismiss()
            }
            infodialog.findViewById<Button>(R.id.ok).setOnClickListener {
                infodialog.dismiss()
                // The save starts 2 s after confirming; because it runs in lifecycleScope, it is
                // dropped if the activity is destroyed during that wait.
                lifecycleScope.launch {
                    delay(2000)
                    updateMaintenanceData(model.id,model.companyguid,model.divisionguid,model.machineguid,model.machineno,model.activitytype)
                }
            }
        }
    }

    /**
     * Shows the loader and posts MaintenanceSaveRequest with the tapped row's fields. A reply
     * counts as a success only when it has no "Error" text and parses as a JSON array with a
     * non-null first element. On success, a snackbar is shown, two shared CommonFunction values
     * are reset, and the release list is reloaded.
     */
    internal fun updateMaintenanceData(
        id: String,
        companyguid: String,
        divisionguid: String,
        machineguid: String,
        machineno: String,
        activitytype: String
    ) {
        loader.show()
        try {

            /** 1. URL of the save service */
            val url = urlApi.plus("dataservice/savedata")

            /** (1). Request are handled here..
             *  1. Request Listeners
             *  (1). Success Response
             * */
            val responseListener: Response.Listener<String> = Response.Listener { response ->

                loader.dismiss()

                if(response!=null) {

                    val res = response.toString()
                    // The test is case-sensitive and matches "Error" anywhere in the reply; such
                    // replies are shown raw in an error snackbar.
                    if(!res.contains("Error")) {

                        // The list is emptied before the reply is parsed and is refilled only
                        // through the getMachineData reload below.
                        if (mcreleadedata.size > 0)
                            mcreleadedata.clear()


                        // A reply without "Error" that is not a JSON array throws here, inside the
                        // listener, after the list was cleared.
                        val jsonArray = JSONArray(res)
                        if (!jsonArray.isNull(0)) {

                            SnackBar.success(
                                binding.root,
                                "Save success",
                                Snackbar.LENGTH_LONG
                            ).show()

                            // These shared CommonFunction values are replaced by empty ones only
                            // after a confirmed save.
                            CommonFunction.jsonArray = JSONArray()

                            CommonFunction.jsonObjectvalue = JSONObject()


                            // Reloads the release list from the server; the list stays cleared
                            // until that reply arrives.
                            lifecycleScope.launch {
                                getMachineData()
                            }
                        }
                    }
                    else
                    {
                        SnackBar.error(
                            binding.root,
                            "Error : "+response,
                            Snackbar.LENGTH_LONG
                        ).show()

                    }
                }
            }


            /** 2. Failure Response */
            val errorListener: Response.ErrorListener = Response.ErrorListener { error ->

                loader.dismiss()
                // Volley failures, such as network or HTTP errors, show the error's text in an
                // alert, and the list is left unchanged.
                alertDialog =
                    CommonFunction.showAlert(
                        this,
                        "Error",
                        error.toString(),
                        "Ok"
                    )
                alertDialog.show()

            }

            // Arguments follow the constructor order, with the activity placed between machineno
            // and activitytype; the request reads the approver guid and user name from it.
            val strReq: StringRequest = MaintenanceSaveRequest(
                url,
                id,companyguid,divisionguid,machineguid,machineno,
                this,activitytype,
                responseListener,
                errorListener
            )

            /** 5. Request queue */
            queue.addToRequestQueue(strReq)

        } catch (e: Exception) {

            // Errors while building or queuing the request close the loader and show the exception
            // text.
            loader.dismiss()
            alertDialog =
                CommonFunction.showAlert(
                    this,
                    "Exception",
                    e.toString(),
                    "Ok"
                )
            alertDialog.show()

        }
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Builds the client id from "subscribe-" plus this device's regndeviceid and hands this
     * activity to MQTTmanager as the receiver of update() calls. It runs once, from the refresh
     * coroutine in onCreate.
     */
    fun mqttConnect() {
        /**1. Configure and connect  */
        val clientid = "subscribe-" + commonfun.regndeviceid
        val mqttConnectionParams = MQTTConnectionParams(clientid, mqttHost, mqttTopic, mqttUserName, mqttPassword)
        mqttManager = MQTTmanager(
            mqttConnectionParams,
            applicationContext,
            this,
        )
        // mqttManager was assigned on the line above, so the non-null assertion holds here.
        mqttManager!!.connect()
    }

    /**
     * mqttDisconnect
     * 1. Disconnect the MQTT connection
     * */
    fun mqttDisconnect() {
        // Failures while disconnecting are only logged, so onDestroy completes even when
        // disconnect throws.
        try {
            if (mqttManager != null) {
                mqttManager?.disconnect()
            }
        } catch (ex: Exception) {
            Log.e("Disconnect Exception", ex.message.toString())
        }
    }

    override fun onPause() {
        super.onPause()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the connection opened in mqttConnect; mqttDisconnect does nothing when no manager
        // was created.
        mqttDisconnect()

    }

    /**
     * resetUIWithConnection
     * 1. This function implemented from UIUpdaterInterface
     * */
    override fun resetUIWithConnection(status: Boolean) {


    }

    /**
     * updateStatusViewWith
     * 1. This function implemented from UIUpdaterInterface
     * */
    override fun updateStatusViewWith(status: String) {

    }

    /**
     * update()
     * 1. This function implemented from UIUpdaterInterface
     * 2. If user has received the message from MQTT server then this method will be executed
     * 3. "message" variable will contains the message
     * */
    @Throws(JsonProcessingException::class, JSONException::class)
    override fun update(message: String) {

        // The message must be a JSON array. org.json parses it only to test its length, then
        // Jackson parses it again into a list of string maps.
        val jsonArray = JSONArray(message)

        if (jsonArray.length() > 0) {
            /** Convert JSONArray to ArrayList<Map<String, String>> */
            val mapper = ObjectMapper()
            val inputQuery: List<Map<String, String>>? =
                mapper.readValue(
                    message,
                    object : TypeReference<List<Map<String, String>>>() {}
                )

            // Keeps the entries whose empDeviceid equals this device's regndeviceid; an entry
            // without that key compares as the text "null".
            val Query = inputQuery?.filter { it["empDeviceid"].toString() == commonfun.regndeviceid }

            // Query is null only when Jackson returned null; an empty filter result is skipped
            // below.
            when (Query != null) {
                /** Only messages for this device are handled */
                true -> {

                    if (Query.isNotEmpty()) {

                        messsageConfig(Query)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * messsageConfig
     * 1. Passes the messages of this device on to dispalyMessage()
     * */
    private fun messsageConfig(messageList: List<Map<String, Any>>) {

        // Each map is wrapped as a JSONObject so dispalyMessage can read its fields by name.
        val jsonArray = JSONArray(messageList)
        if (jsonArray.length() > 0) {
            dispalyMessage(jsonArray)
        }

    }


    /**
     * dispalyMessage
     * 1. Plays the message's sound from the raw resources ("beep" when none is given)
     * 2. Shows the message depending on its nature and body
     * */
    private fun dispalyMessage(jsonArray: JSONArray) {
        // Each message plays its sound and is then handled by msgNature. "Info" is split further
        // by MsgBody, "Warning" always opens a dialog, and any other nature only plays the sound.
        // Every field read with get must exist, or a JSONException stops the remaining messages.
        if (jsonArray.length() > 0) {
            for (i in 0 until jsonArray.length()) {
                // The file name is lower-cased with Locale.ROOT to match raw resource names; the
                // text "null" selects "beep".
                var sound_id = jsonArray.getJSONObject(i).get("voiceFilename").toString().lowercase(Locale.ROOT)
                val soundID = when (sound_id) {
                    "null" -> {
                        sound_id = "beep"
                        applicationContext.resources.getIdentifier(sound_id, "raw", applicationContext.packageName)
                    }
                    else -> applicationContext.resources.getIdentifier(sound_id, "raw", applicationContext.packageName)
                }
                // getIdentifier gives 0 for an unknown name, so such messages play nothing; each
                // player is released when its sound finishes.
                if (soundID != 0) MediaPlayer.create(this, soundID)?.run { setOnCompletionListener { it.release() }; start() }

                if (jsonArray.getJSONObject(i).get("msgNature").toString().equals("Info", ignoreCase = true)) {


                    // Case-insensitive; "Load Stop" ends the timing begun by "Load Start".
                    if (jsonArray.getJSONObject(i).get("MsgBody").toString().equals("Load Stop", ignoreCase = true))
                    {


                        // Launched in a new main-thread scope rather than lifecycleScope, so it is
                        // not cancelled with the activity. With msgFlash "Y", the stop text stays
                        // for 5 s before the counter stops, the panel hides and count is reset.
                        // Otherwise the panel hides at once and count keeps its value.
                        CoroutineScope(Dispatchers.Main).launch {
                            binding.includeDialogLayout.tvMsgbody.text=jsonArray.getJSONObject(i).get("MsgBody").toString()
                            // Here a flash is tested against "Y", while displayTicker and
                            // getDialog test against "YES".
                            if(jsonArray.getJSONObject(i).get("msgFlash").toString().equals("Y",ignoreCase = true)) {
                                delay(5000)

                                stopUpdates()
                                binding.includeDialogLayout.root.visibility = View.GONE
                                count=0
                            }
                            else
                            {
                                stopUpdates()
                                binding.includeDialogLayout.root.visibility = View.GONE
                            }
                        }

                        // Closes the transaction stored by "Load Start", using the same id and
                        // start time from preferences, the current time as end time, and "M".
                        // Nothing is saved when no id is stored.
                        val uuiid=pref.uuidPref

                        if (uuiid != null)
                            dbHandler.saveTransactionData(uuiid,"Tipper",pref.starttimePref.toString(), GetDeviceInfo.getDateTime(),commonfun.regndeviceid,jsonArray.getJSONObject(i).get("MsgBody").toString(),"M")

                    }
                    else if (jsonArray.getJSONObject(i).get("MsgBody").toString().equals("Load Start", ignoreCase = true))
                    {

                        // A fresh 32-character hex id: the UUID without its four dashes.
                        val uuid=UUID.randomUUID().toString()
                        val uuiidnew=uuid.replace("-","")

                        // Stored with the start time so a later "Load Stop" can close this
                        // transaction; the row saved now has an empty end time and "A".
                        pref.uuidPref = uuiidnew

                        pref.starttimePref = GetDeviceInfo.getDateTime()


                        dbHandler.saveTransactionData(uuiidnew,"Tipper",pref.starttimePref.toString(),"",commonfun.regndeviceid,jsonArray.getJSONObject(i).get("MsgBody").toString(),"A")

                        displayTicker(
                            jsonArray.getJSONObject(i).get("msgNature").toString(),
                            jsonArray.getJSONObject(i).get("MsgBody").toString(),
                            jsonArray.getJSONObject(i).get("msgResType").toString(),
                            jsonArray.getJSONObject(i).get("msgFlash").toString()

                        )

                    } else {
                        // Any other Info body is shown as a pop-up dialog.
                        getDialog(

                            jsonArray.getJSONObject(i).get("msgNature").toString(),
                            jsonArray.getJSONObject(i).get("MsgBody").toString(),
                            jsonArray.getJSONObject(i).get("msgResType").toString(),
                            jsonArray.getJSONObject(i).get("msgFlash").toString(),
                            jsonArray.getJSONObject(i).get("msgDesc").toString(),
                            jsonArray.getJSONObject(i).get("msgId").toString()
                        )
                    }

                }

                // This is a separate if, but Info and Warning cannot both match, so a message is
                // handled at most once here.
                if (jsonArray.getJSONObject(i).get("msgNature").toString().equals("Warning", ignoreCase = true)) {
                        getDialog(

                            jsonArray.getJSONObject(i).get("msgNature").toString(),
                            jsonArray.getJSONObject(i).get("MsgBody").toString(),
                            jsonArray.getJSONObject(i).get("msgResType").toString(),
                            jsonArray.getJSONObject(i).get("msgFlash").toString(),
                            jsonArray.getJSONObject(i).get("msgDesc").toString(),
                            jsonArray.getJSONObject(i).get("msgId").toString()
                        )


                }
            }
        }
    }

    /**
     * Builds a new message dialog on each call and stores it in msgDialog, replacing the previous
     * reference. With isFlash "YES", both buttons are hidden and the dialog closes itself after 5
     * s; otherwise, both buttons only close it.
     */
    fun getDialog(msgType: String,msgBody: String,respType: String,isFlash: String,msgDesc: String,msgId: String) {
        lifecycleScope.launch {


            msgDialog = CommonFunction.msgDialog(this@ExcavatorTipperAvailabilityActivity, msgType,msgBody,respType)
            val dialog = msgDialog
            dialog.show()
            if(isFlash.equals("YES",ignoreCase = true))
            {
                dialog.findViewById<Button>(R.id.cancel).visibility=View.GONE
                dialog.findViewById<Button>(R.id.ok).visibility=View.GONE
                delay(5000)
                dialog.dismiss()

            }
            dialog.findViewById<Button>(R.id.cancel).setOnClickListener {
                dialog.dismiss()
            }
            dialog.findViewById<Button>(R.id.ok).setOnClickListener {
                dialog.dismiss()
            }
        }

    }

    /**
     * Shows the in-layout panel with msgBody, restarts the counter, and hides ok and cancel when
     * respType is "NA". It runs in a new main-thread scope that is not tied to the activity's
     * lifecycle.
     */
    fun displayTicker(msgType: String,msgBody: String,respType: String,isFlash: String)
    {
        CoroutineScope(Dispatchers.Main).launch {
            if(isFlash.equals("YES",ignoreCase = true))
            {
                delay(5000)
                binding.includeDialogLayout.root.visibility=View.GONE


            }
            // Nothing in this method makes these buttons visible again for a later message.
            if(respType.equals("NA",ignoreCase = true)) {
                binding.includeDialogLayout.ok.visibility=View.GONE
                binding.includeDialogLayout.cancel.visibility=View.GONE

            }
            binding.includeDialogLayout.root.visibility=View.VISIBLE
            // Clears any click listener on the panel root.
            binding.includeDialogLayout.root.setOnClickListener(null)


            // Limits the ticker view's animated characters to the number list from TickerUtils,
            // used for the hh:mm:ss text in tvdesc.
            binding.includeDialogLayout.tvdesc.setCharacterLists(TickerUtils.provideNumberList())




            binding.includeDialogLayout.tvMsgbody.text=msgBody

            startUpdates()

            binding.includeDialogLayout.childLayout.background=getDrawable(R.drawable.dialog_bg)

            binding.includeDialogLayout.ok.setOnClickListener{
            }


            binding.includeDialogLayout.cancel.setOnClickListener {
            }
        }


    }

    /**
     * Starts the one-second counter in a new main-thread scope rather than lifecycleScope, so only
     * stopUpdates or the 133 s limit in updateCounter ends it.
     */
    fun startUpdates() {
        stopUpdates() // Stop any existing updates before starting new job

        // Runs on the main thread, so count and the panel views are touched from one thread only.
        job = CoroutineScope(Dispatchers.Main).launch {
            while (true) {
                // Increment the counter
                count++

                // Show the elapsed time
                updateCounter(count)

                delay(1000L) // wait for 1 second
            }
        }
    }

    /**
     * Cancels the counter loop if one is running and clears the field; with job null it does
     * nothing.
     */
    fun stopUpdates() {
        job?.cancel()
        job = null
    }

    /**
     * Turns a second count into hh:mm:ss. For example, 75 gives 0 h, 1 min, 15 s, shown as
     * "00:01:15", and 133 gives "00:02:13".
     */
    fun updateCounter(count: Int) {
        hours = count / 3600
        minutes = (count % 3600) / 60
        seconds = count % 60



        binding.includeDialogLayout.tvdesc.setText(String.format("%02d:%02d:%02d", hours, minutes, seconds))

        // At 133 seconds the counter stops; the cancel comes from inside the loop itself and takes
        // effect at its next delay.
        if(count>=133)
        {
            stopUpdates()
        }


    }

}
