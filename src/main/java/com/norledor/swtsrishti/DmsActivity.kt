/*
 * Runs the daily maintenance task screen. A scanned QR code validates a tipper or a service
 * vehicle and unlocks saving; a server machine list lets the user send a DMS message to one
 * machine; MQTT messages for this device trigger sounds, load records and dialogs. onCreate starts
 * the MQTT link, a clock ticker and the background service (after the notification permission on
 * Android 13+), then queues two POST requests that fill machinedata and svarraylist. Scans come
 * back through sendInput, where isServiceCar picks the branch and a match enables the save button.
 * update filters MQTT payloads by this device's registration id and passes them to messsageConfig
 * and dispalyMessage, which pair Load Start with Load Stop through the uuid and start time kept in
 * pref.
 */
package com.norledor.swtsrishti

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast
import android.widget.Toast.LENGTH_SHORT
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.MapperFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar.LENGTH_LONG
import com.norledor.adapter.DmsTaskCheckboxAdapter
import com.norledor.adapter.FuelMessageAdapter
import com.norledor.background_task.Actions
import com.norledor.background_task.EndlessService
import com.norledor.background_task.ServiceState
import com.norledor.background_task.getServiceState
import com.norledor.fragment.BottomDialogFragment
import com.norledor.global.ConnectionState
import com.norledor.global.ConnectivityListener
import com.norledor.global.GetDeviceInfo
import com.norledor.global.checkConnection
import com.norledor.global.log
import com.norledor.global.mqttHost
import com.norledor.global.mqttPassword
import com.norledor.global.mqttTopic
import com.norledor.global.mqttUserName
import com.norledor.global.toast
import com.norledor.global.urlApi
import com.norledor.model.DmsServiceVehicleModel
import com.norledor.model.DmsTaskModel
import com.norledor.model.FuelViewModel
import com.norledor.myapplication.VolleySingleton
import com.norledor.swtsrishti.databinding.ActivityDmsBinding
import com.norledor.swtsrishti.fragment.ScanQRDialogFragment
import com.norledor.swtsrishti.mqtt.manager.MQTTConnectionParams
import com.norledor.swtsrishti.mqtt.manager.MQTTmanager
import com.norledor.swtsrishti.mqtt.protocols.UIUpdaterInterface
import com.norledor.util.CommonFunction
import io.socket.client.Socket
import java.nio.charset.StandardCharsets
import java.util.UUID
import java.util.stream.Collectors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Each implemented interface maps to a callback here: ConnectivityListener to onConnectionState,
 * UIUpdaterInterface to resetUIWithConnection, updateStatusViewWith and update, FragmentToActivity
 * to sendInput, and the adapter listener to onClick.
 */
class DmsActivity : DrawerActivity(), ConnectivityListener, UIUpdaterInterface,
    ScanQRDialogFragment.FragmentToActivity, FuelMessageAdapter.OnClickListener {
    /**
     * Assigned only in getdbData, and only when at least one task row matches machinetag; as a
     * lateinit it throws UninitializedPropertyAccessException if read before that.
     */
    lateinit var messageadapter: DmsTaskCheckboxAdapter
    lateinit var binding : ActivityDmsBinding

    /**
     * Tipper/excavator rows from getTipperExcavatorDetails, cleared and refilled on each
     * successful response; backs the FuelMessageAdapter list and the tipper lookup in sendInput.
     */
    val machinedata = arrayListOf<FuelViewModel>()
    /**
     * Filled by getServiceMachineData, which appends one entry per response row and does not clear
     * the list first.
     */
    val svarraylist = arrayListOf<DmsServiceVehicleModel>()

    lateinit var adapter: FuelMessageAdapter
    var mqttManager: MQTTmanager? = null

    private val queue = VolleySingleton.getInstance(this)
    /**
     * Becomes true as soon as a service-vehicle scan arrives in sendInput, whether or not it
     * matches; onClick refuses to send messages while it is false.
     */
    private var isEnableClick = false
    /**
     * Set by whichever scan button was pressed; sendInput reads it to choose tipper or
     * service-vehicle validation.
     */
    private var isServiceCar = false

    /**
     * Reset to false before each service scan and at the start of sendInput; the service branch
     * reads it only after matchServiceMachine has returned.
     */
    var ismachinefound = false
    /**
     * Machine guid of the machinedata entry whose machineNo matched the last valid tipper scan.
     */
    var tippermachineguid = ""
    var servicemachineguid = ""
    /**
     * machineguid and machineno are overwritten with the tapped machine in bindMessageData before
     * the message lookup starts.
     */
    var machineguid = ""
    var machineno = ""

    //Task Shift Management
    lateinit var dateTime: String
    lateinit var stopdateTime: String
    lateinit var socket: Socket

    //DmsTaskModel
    val arraylist = arrayListOf<DmsTaskModel<Any>>()
    /**
     * The ticker runs on a plain Dispatchers.Main scope that is not tied to the lifecycle, so
     * onDestroy has to cancel it explicitly.
     */
    private var jobtimer: Job? = null

    /**
     * getdbData keeps only local task rows whose MACHINETAG equals this value exactly; the check
     * is case-sensitive, so a row tagged "Tipper" is skipped.
     */
    var machinetag = "TIPPER"
    var gtsTime = ""

    /**
     * Translates the connection flag into a status string; updateStatusViewWith has an empty body
     * here, so the call has no visible effect.
     */
    override fun resetUIWithConnection(status: Boolean) {
        if (status) {
            updateStatusViewWith("Connected")
        } else {
            updateStatusViewWith("Disconnected")
        }
    }

    override fun updateStatusViewWith(status: String) {
    }

    //Starting Mqtt Conn...
    fun mqttConnect() {
        // Prefixing the device registration id gives each device its own MQTT client id.
        val clientId = "subscribe-" + commonfun.regndeviceid
        val connectionParams = MQTTConnectionParams(clientId, mqttHost, mqttTopic, mqttUserName, mqttPassword)
        // The activity is passed to the manager as its UIUpdaterInterface, so incoming messages
        // arrive in update.
        mqttManager = MQTTmanager(connectionParams, applicationContext, this)
        // Each call builds and connects a new manager; the previous instance is not disconnected
        // here.
        mqttManager?.connect()
    }

    //For Mqtt Disconnection...
    fun mqttDisconnect() {
        // Disconnect errors are logged rather than rethrown, so onDestroy finishes even when the
        // broker link is already broken.
        try {
            mqttManager?.disconnect()
        } catch (ex: Exception) {
            Log.e("Disconnect Exception", ex.message.toString())
        }
    }

    /**
     * The payload must be a JSON array; plain text makes the JSONArray constructor throw, and
     * nothing here catches it. Example: [{"empDeviceid":"D1"},{"empDeviceid":"D2"}] with
     * regndeviceid "D1" passes a one-map list to messsageConfig.
     */
    override fun update(message: String) {
        Log.i("<<message>>", message)
        // This parse only tests for emptiness; Jackson parses the same text again below into maps.
        val jsonArray = JSONArray(message)
        if (jsonArray.length() > 0) {
            val mapper = ObjectMapper()
            val inputQuery = mapper.readValue(message, object : TypeReference<List<Map<String, String>>?>() {})
            // The value is compared through toString, so a map without empDeviceid yields "null"
            // and matches only if regndeviceid is the text "null".
            val filteredList = inputQuery?.stream()?.filter { hashmap->
                hashmap?.get("empDeviceid").toString() == commonfun.regndeviceid
            }?.collect(Collectors.toList())
            if (filteredList != null) {
                if (filteredList.size > 0) {
                    // A List<Map<String, String>> can be passed where List<Map<String, Any>> is
                    // expected because Kotlin's List and Map are covariant in their value types.
                    messsageConfig(filteredList)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated before any line below reads binding, and the loader must
        // exist before the requests at the end of onCreate call show on it.
        binding = ActivityDmsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        checkConnectionFunctionAndInterface()
        loader = CommonFunction.loaderDialog(binding.root.context)

        commonfun.getActivationCRT(this)
        //mqtt Connected...
        lifecycleScope.launch {
            resetUIWithConnection(true)
            mqttConnect()
        }

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        // Check whether the runtime permission is granted or not(if Android 13 or higher)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            askNotificationPermission()
        } else {
            this.actionOnService(Actions.START)
        }

        binding.tvEmployeeName.text = commonfun.empname
        binding.tvShift.text = pref.attnShiftPref

        jobtimer = CoroutineScope(Dispatchers.Main).launch {
            tickCurrentDate(binding)
        }

        // Save stays disabled until sendInput accepts a scan.
        toggleEnableDisable(false)

        // Service-vehicle scan. Request code 1 is shared with the tipper button and handled in
        // onRequestPermissionsResult, which opens the scanner on grant.
        binding.btnScan.setOnClickListener {
            isServiceCar = true
            ismachinefound = false
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 1)
            } else {
                openCamera()
            }
        }
        // Tipper scan; ismachinefound is left alone here because the tipper branch of sendInput
        // resets it anyway.
        binding.btnScanTipper.setOnClickListener {
            isServiceCar = false
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 1)
            } else {
                openCamera()
            }
        }


        binding.btnSave.setOnClickListener {
            // The save runs in lifecycleScope, so it is cancelled if the activity is destroyed
            // mid-save.
            lifecycleScope.launch {
                saveClickTask(this@DmsActivity, binding)
            }
        }

        // Binds the adapter to the still-empty machinedata; the response of
        // getTipperExcavatorDetails calls setAdapter again with the filled list.
        setAdapter()

        setInit()

        // setUpActionBar dereferences drawerList and drawerLayout with !!, so they must be set by
        // the time it runs.
        super.onCreateDrawer()
        setUpActionBar()

        commonfun.getActivationCRT(this)

        // Both requests are only queued here, so their responses can arrive in either order; each
        // one shows and dismisses the same loader.
        lifecycleScope.launch {
            //Getting Tipper & Excavator Details
            getTipperExcavatorDetails()
            getServiceMachineData()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        jobtimer?.cancel()
        mqttDisconnect()
    }

    /**
     * Rebuilds the task list from the local database each time a tipper is validated. Example:
     * rows tagged "TIPPER" and "EXCAVATOR" with machinetag "TIPPER" keep only the first.
     */
    @SuppressLint("Range")
    fun getdbData() {
        if (arraylist.size > 0) {
            arraylist.clear()
        }
        // the ticks held are those of the tipper whose tasks are shown
        CommonFunction.dmstaskarraylist.clear()
        // messageDmsTask must return JSON array text; anything else makes the JSONArray
        // constructor throw.
        val rawQuery = dbHandler.messageDmsTask()
        val arr = JSONArray(rawQuery)
        for (i in 0 until arr.length()) {
            val jsonObject = arr.getJSONObject(i)

            if (jsonObject.get("MACHINETAG").toString() == machinetag) {
                // SEQNO is passed as its raw JSON value while the other fields become strings; a
                // row missing any of these keys throws JSONException and stops the loop.
                val task = DmsTaskModel<Any>(jsonObject.get("ID").toString(),
                    jsonObject.get("COMPANYGUID").toString(),
                    jsonObject.get("SEQNO"),
                    jsonObject.get("DMSTASKDESC").toString(),
                    jsonObject.get("SYSTAGID").toString(),
                    jsonObject.get("MACHINETAG").toString())
                arraylist.add(task)
            }
        }
        val recyclerView1 = binding.recyclertask
        // The layout manager is replaced on every call, but a new adapter and fall-down animation
        // are set only when at least one row matched.
        recyclerView1.layoutManager = LinearLayoutManager(this)
        if (arraylist.size > 0) {
            messageadapter = DmsTaskCheckboxAdapter(arraylist)
            val resId = R.anim.layout_animation_fall_down
            val animation = AnimationUtils.loadLayoutAnimation(this, resId)
            recyclerView1.layoutAnimation = animation
            recyclerView1.adapter = messageadapter
        }
    }

    /**
     * Builds a FuelMessageAdapter over machinedata with this activity as row-click listener, so
     * taps reach onClick.
     */
    fun setAdapter() {
        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        binding.recyclerview.addItemDecoration(
            DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        adapter = FuelMessageAdapter(machinedata)
        adapter.setOnClickListener(this)
        binding.recyclerview.adapter = adapter
    }

    /**
     * The bottom sheet acts only as a handle. The first drag while CommonFunction.isOpen is false
     * opens BottomDialogFragment, and onSlide pushes the sheet back to collapsed on each slide.
     */
    fun setInit() {
        //Declaring behavior ...............
        val llBottomSheet = binding.bottomSheet
        val mBottomSheetBehavior = BottomSheetBehavior.from(llBottomSheet)
        mBottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Dragging the sheet opens the bottom dialog once
                if (newState == BottomSheetBehavior.STATE_DRAGGING && !CommonFunction.isOpen) {
                    // The flag is set before show so that further drag events from the same
                    // gesture do not open a second dialog.
                    CommonFunction.isOpen = true
                    val detailsDialog = BottomDialogFragment.newInstance()
                    detailsDialog.show(supportFragmentManager, BottomDialogFragment.TAG)
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                mBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        })
    }

    private fun setUpActionBar() {
        mActionBarToolbar = getActionBarToolbar()
        tvTitle?.text = "Daily Maintainance Task"
        setSupportActionBar(mActionBarToolbar)
        mActionBarToolbar!!.setNavigationIcon(R.drawable.ic_baseline_menu_24)
        // The navigation icon toggles the drawer, choosing close or open from whether drawerList
        // is currently shown.
        mActionBarToolbar!!.setNavigationOnClickListener {
            if (drawerList!!.isShown) {
                drawerLayout!!.closeDrawer(Gravity.START)
            } else {
                drawerLayout!!.openDrawer(Gravity.START)
            }
        }
    }

    fun checkConnectionFunctionAndInterface() {
        checkConnection(this)
    }

    override fun onConnectionState(state: ConnectionState) {
        // Each connectivity change is reflected in the wifi icon through
        // CommonFunction.networkStatus.
        CommonFunction.networkStatus(state, imgViewWifi)
    }

    fun openCamera() {
        // The scanner dialog gets "dieselbrowser" as frmId and camera index 0; the scanned text
        // comes back through sendInput.
        val arguments = Bundle()
        arguments.putString("frmId", "dieselbrowser")
        arguments.putInt("camId", 0)
        val frag: ScanQRDialogFragment = ScanQRDialogFragment()
        frag.arguments = arguments
        frag.show(supportFragmentManager, "FragmentDialog")
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 1 comes from both scan buttons. An empty grantResults, as on a cancelled prompt,
        // gives null from firstOrNull, so the scanner stays closed.
        when (requestCode) {
            1 -> {
                // The scanner opens only once the camera is granted.
                if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) openCamera()
            }
        }
    }

    /**
     * Validates a scanned code against the list that matches the button pressed. A tipper must
     * appear in machinedata; a service vehicle is checked by matchServiceMachine, which sets
     * ismachinefound.
     */
    override fun sendInput(input: String) {
        ismachinefound = false
        if (!isServiceCar) {
            //Tipper Validation
            GetDeviceInfo.playTone()
            var isMachinevalid = false
            // Linear search with exact string equality on machineNo; the first match wins.
            // Example: input "T-12" matches only an entry whose machineNo is "T-12", not "t-12".
            for (i in 0 until machinedata.size) {
                if (machinedata[i].machineNo.equals(input)) {
                    isMachinevalid = true
                    tippermachineguid = machinedata[i].machineGuid
                    break
                } else {
                    isMachinevalid = false
                }
            }
            // A valid tipper records the scan time in dateTime, turns the number green, enables
            // save and loads that tipper's task list.
            if (isMachinevalid == true) {
                binding.tipperNo.text = input
                dateTime = GetDeviceInfo.getCurrDateTime()
                binding.tipperNo.setTextColor(ContextCompat.getColor(applicationContext, R.color.LawnGreen))
                toggleEnableDisable(true)
                binding.recyclertask.visibility = View.VISIBLE
                //DmsTaskLists
                getdbData()
            } else {
                // A failed scan leaves the save button as it was, so an earlier valid scan keeps
                // it enabled.
                SnackBar.error(binding.root, "Invalid Machine...", LENGTH_LONG).show()
            }
        } else {
            //Service Vehicle Validation
            binding.machineNo.setText(input)
            isEnableClick = true
            GetDeviceInfo.playTone()
            lifecycleScope.launch {
                // matchServiceMachine runs off the main thread. ismachinefound is read only after it
                // returns, back on the main thread.
                withContext(Dispatchers.Default) {
                    matchServiceMachine(input)
                }
                if (ismachinefound) {
                    binding.machineNo.text = input
                    binding.machineNo.setTextColor(ContextCompat.getColor(applicationContext, R.color.LawnGreen))
                    toggleEnableDisable(true)
                } else {
                    SnackBar.error(binding.root, "Invalid Machine...", LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * Fetches the machine list for the company and user and rebuilds machinedata. Rows with an
     * empty MACHINENO or EMPLOYEETAG "DBROWSER" are dropped; a row missing MACHINENO gives "null"
     * from toString, not "", so it is kept.
     */
    private fun getTipperExcavatorDetails() {
        // The loader is dismissed on every outcome: success, error listener, or an exception while
        // the request is built.
        loader.show()
        try {
            val url = urlApi + "mobiledata/procdata"
            val stringRequest: StringRequest = object : StringRequest(
                Method.POST, url,
                Response.Listener { response ->
                    loader.dismiss()
                    val mapper = ObjectMapper()
                    val jsonArray = mapper.readValue(response.toString(),
                        object : TypeReference<List<Map<String, String>?>?>() {})

                    jsonArray?.let {
                        // Clearing first makes a repeated response replace the list instead of
                        // appending to it.
                        if (machinedata.size > 0) {
                            machinedata.clear()
                        }

                        for (objresp in jsonArray) {
                            objresp?.let {
                                loader.dismiss()

                                if (objresp["MACHINENO"].toString() != "" &&   objresp["EMPLOYEETAG"].toString()!="DBROWSER") {
                                    machinedata.add(FuelViewModel(objresp["EMPLOYEETAG"].toString(),
                                        objresp["MACHINENO"].toString(),
                                        objresp["MACHINEGUID"].toString(),
                                        objresp["IMEINO"].toString(),
                                        objresp["DEVICEKEY"].toString()))
                                }
                            }
                        }

                    }
                    // The adapter is rebuilt even when Jackson returned null, so the list then
                    // shows whatever machinedata already held.
                    setAdapter()
                },
                Response.ErrorListener { error ->
                    loader.dismiss()
                    // On a network error machinedata keeps its previous contents.
                    toast(this,"Error in getTipperExcavatorDetails")
                }) {
                override fun getBodyContentType(): String {
                    return "application/json; charset=utf-8"
                }

                @Throws(AuthFailureError::class)
                override fun getBody(): ByteArray {
                    // Same REF as getServiceMachineData; this request sends an empty USERBRANCHES
                    // where the other sends the phone IMEI.
                    val str = "{\"REF\": \"MOB_MACHINE_IMEI\"," + "\"COMPANYGUID\": \"${pref.companyguidPref.toString()}\"," + "\"PROGUID\": \"\"," + "\"DATAUSER\": \"\"," + "\"PARAMETERS\": " + "{\"USERBRANCHES\": \"\",\"compCode\": \"${pref.compCodePref.toString()}\",\"userCode\": \"${pref.usercodePref.toString()}\"}}"
                    return str.toByteArray(StandardCharsets.UTF_8)
                }

                @Throws(AuthFailureError::class)
                override fun getHeaders(): Map<String, String> {
                    val headers = HashMap<String, String>()
                    // The activation certificate from prefs travels in the header named by
                    // clientcrt.
                    headers[clientcrt] = pref.activationcrt.toString()
                    headers[apikey] = ""
                    return headers
                }
            }
            queue.addToRequestQueue(stringRequest)
        } catch (e: Exception) {
            loader.dismiss()
            Log.e("<<Exception>>", e.toString())
            Toast.makeText(this, e.toString(), LENGTH_SHORT).show()
        }
    }

    /**
     * Sending is allowed only after a service-vehicle scan has set isEnableClick. The tapped row
     * turns light grey, and that highlight is not cleared here.
     */
    override fun onClick(position: Int, selectedmachine: FuelViewModel, view: View) {
        if (isEnableClick) {
            var mainLayout = view.findViewById<LinearLayout>(R.id.main_layout)
            mainLayout.setBackgroundColor(Color.LTGRAY)
            //Calling bindMessage function....
            lifecycleScope.launch {
                // bindMessageData dismisses this loader on every path, either directly or from the
                // request's listeners.
                loader.show()
                bindMessageData(selectedmachine)
            }
        } else {
            SnackBar.networkError(binding.root, "Scan first to enable alert", LENGTH_LONG).show()
        }
    }

    /**
     * Sends the first local message-master entry whose MSGAPPEAR is "DMS" (any case) to the
     * selected machine. If there is no such entry, no request is queued and the loader is dismissed.
     */
    private fun bindMessageData(selectedmachine: FuelViewModel) {
        try {

            machineguid = selectedmachine.machineGuid
            machineno = selectedmachine.machineNo

            var msgdata = dbHandler.messageMasterInfo()
            var mapper = ObjectMapper()
            // Key lookups below still use the exact keys "MSGAPPEAR" and "MSGCODE" on plain
            // HashMaps.
            mapper.configure(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES,true)

            msgdata?.let {
                if (msgdata!!.length > 0) {
                    val jsonData = mapper.readValue(msgdata, object : TypeReference<List<HashMap<String, Any>>?>() {})
                    val resmca = jsonData?.stream()?.filter { hashmap->
                        hashmap?.get("MSGAPPEAR").toString().equals("DMS",true)
                    }?.collect(Collectors.toList())

                    resmca?.let {
                        if (resmca.size > 0) {
                            val map = resmca.get(0)

                            // Only the MSGCODE of the first DMS entry is sent; any further DMS
                            // entries are ignored.
                            val msgcode = map?.get("MSGCODE").toString()
                            val url = urlApi + "dataservice/savedata"
                            val stringRequest: StringRequest = object : StringRequest(
                                Method.POST, url,
                                Response.Listener { response ->
                                    //if response contains proper response
                                    loader.dismiss()
                                    // Success is judged by text: any response containing "Error"
                                    // only dismisses the loader. Otherwise the message flag is
                                    // raised through CommonFunction.send_message and the tipper
                                    // scan button is re-enabled.
                                    if (!response.contains("Error")) {
                                        SnackBar.success(binding.root, "Message sent to: ${selectedmachine.machineNo}", LENGTH_LONG).show()
                                        CommonFunction.send_message.value = true
                                        binding.btnScanTipper.isEnabled = true
                                    }
                                },
                                Response.ErrorListener { error ->
                                    loader.dismiss()
                                    alertDialog = CommonFunction.showAlert(this@DmsActivity, "Error", error.toString(), "Ok")
                                    alertDialog.show()
                                }) {
                                override fun getBodyContentType(): String {
                                    return "application/json; charset=utf-8"
                                }

                                @Throws(AuthFailureError::class)
                                override fun getBody(): ByteArray {
                                    // Volley calls getBody when it sends the request on its
                                    // network thread, so getTable(msgcode) is evaluated then
                                    // rather than when the request is queued.
                                    val req = "{\"REF\": \"$saveDataValue\", \"COMPANYGUID\": \"${pref.companyguidPref.toString()}\",\"PREPROC\":true,\"PROCEDURE\": \"T_MESSAGEINFO\",\"TABLEDATA\":" + JSONObject(getTable(msgcode)).toString() + "}"

                                    Log.i("<<getBody>>", req)
                                    return req.toByteArray(StandardCharsets.UTF_8)
                                }

                                @Throws(AuthFailureError::class)
                                override fun getHeaders(): Map<String, String> {
                                    val headers = HashMap<String, String>()
                                    headers[clientcrt] = pref.activationcrt.toString()
                                    headers[apikey] = ""
                                    return headers
                                }
                            }
                            queue.addToRequestQueue(stringRequest)
                            // Returning here skips the final dismiss, so the loader stays visible
                            // until a response or error arrives.
                            return
                        }
                    }
                }
            }
            // Nothing was sent, so no answer comes to dismiss the loader.
            loader.dismiss()
        } catch (e: Exception) {
            loader.dismiss()
            alertDialog = CommonFunction.showAlert(this@DmsActivity, "Exception", e.toString(), "Ok")
            alertDialog.show()
        }
    }

    private fun toggleEnableDisable(isenable: Boolean) {
        binding.btnSave.isEnabled = isenable
    }

    /**
     * When the permission is denied, no code here starts the service.
     */
    private fun askNotificationPermission() {
        // This is only necessary for API level 33 (TIRAMISU) and higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) ==
                PackageManager.PERMISSION_GRANTED
            ) {
                actionOnService(Actions.START)
            } else {
                // Directly ask for the permission, also when a rationale is due after a denial
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    /**
     * Registered as a property initializer so that it exists before the activity reaches STARTED,
     * as registerForActivityResult requires.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                actionOnService(Actions.START)
            }
        }

    /**
     * A STOP request is dropped when the service is already stopped. From Android 8 (API 26) the
     * service is started as a foreground service; the early return keeps startService from running
     * too.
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
     * Loads service vehicles registered for this phone's IMEI into svarraylist. A row missing any
     * of the nine keys makes obj.get throw JSONException; rows added before it remain.
     */
    private fun getServiceMachineData() {
        loader.show()
        try {
            val url = urlApi + "mobiledata/procdata"
            val stringRequest: StringRequest = object : StringRequest(
                Method.POST, url,
                Response.Listener { response ->
                    loader.dismiss()
                    response?.let {
                        // This response is parsed with org.json, and no adapter is refreshed
                        // afterwards.
                        val arr = JSONArray(response)
                        for (i in 0 until arr.length()) {
                            val obj = arr.getJSONObject(i)
                            svarraylist.add(DmsServiceVehicleModel(obj.get("MACHINEGUID").toString(),
                                obj.get("MACHINENO").toString(),
                                obj.get("DOORNO").toString(),
                                obj.get("REGISTRATIONNO").toString(),
                                obj.get("MACHINEMODEL").toString(),
                                obj.get("ENGINENO").toString(),
                                obj.get("CHASSISNO").toString(),
                                obj.get("GPSID").toString(),
                                obj.get("MACHINETAG").toString()
                            ))
                        }
                    }
                },
                Response.ErrorListener { error ->
                    loader.dismiss()
                    alertDialog = CommonFunction.showAlert(this, "Error", error.toString(), "Ok")
                    alertDialog.show()
                }) {
                override fun getBodyContentType(): String {
                    return "application/json; charset=utf-8"
                }

                @Throws(AuthFailureError::class)
                override fun getBody(): ByteArray {
                    val str =
                        "{\"REF\": \"MOB_MACHINE_IMEI\"," + "\"COMPANYGUID\": \"${pref.companyguidPref.toString()}\"," + "\"PROGUID\": \"\"," + "\"DATAUSER\": \"\"," + "\"PARAMETERS\": " + "{\"IMEI\": \"${GetDeviceInfo.getPhoneIMEI()}\",\"compCode\": \"${pref.compCodePref.toString()}\",\"userCode\": \"${pref.usercodePref.toString()}\"}}"
                    return str.toByteArray(StandardCharsets.UTF_8)
                }

                @Throws(AuthFailureError::class)
                override fun getHeaders(): Map<String, String> {
                    val headers = HashMap<String, String>()
                    headers[clientcrt] = pref.activationcrt.toString()
                    headers[apikey] = ""
                    return headers
                }
            }
            queue.addToRequestQueue(stringRequest)
        } catch (e: Exception) {
            loader.dismiss()
            alertDialog = CommonFunction.showAlert(this, "Exception", e.toString(), "Ok")
            alertDialog.show()
        }
    }

    /**
     * Posts the caller's body to savedata as is. Unlike the other requests it adds no custom
     * headers, and any non-null response counts as success without its text being checked.
     */
    internal fun saveData(data: String) {
        loader.show()
        try {
            val url = urlApi + "dataservice/savedata"
            val stringRequest: StringRequest = object : StringRequest(
                Method.POST, url,
                Response.Listener { response ->
                    loader.dismiss()
                    response?.let {
                        SnackBar.success(binding.root, "Save success", LENGTH_LONG).show()
                    }
                }, Response.ErrorListener { error ->
                    loader.dismiss()
                    alertDialog = CommonFunction.showAlert(this, "Error", error.toString(), "Ok")
                    alertDialog.show()
                }) {
                override fun getBodyContentType(): String {
                    return "application/json; charset=utf-8"
                }

                @Throws(AuthFailureError::class)
                override fun getBody(): ByteArray {
                    return data.toByteArray(StandardCharsets.UTF_8)
                }
            }
            queue.addToRequestQueue(stringRequest)
        } catch (e: Exception) {
            loader.dismiss()
            alertDialog = CommonFunction.showAlert(this, "Exception", e.toString(), "Ok")
            alertDialog.show()
        }
    }

    private fun messsageConfig(messageList: List<Map<String, Any>>) {
        // JSONArray(Collection) wraps each map as a JSONObject; each entry is then passed on alone
        // as a one-element array.
        val jsonArray = JSONArray(messageList)
        if (jsonArray.length() > 0) {
            for (i in 0 until jsonArray.length()) {
                jsonArray.getJSONObject(i).get("msgCode").toString()
                jsonArray.getJSONObject(i).get("msgNature").toString()
                dispalyMessage(JSONArray().put(jsonArray.getJSONObject(i)))
            }
        }
    }

    /**
     * Each message first plays a sound, then acts by msgNature: Info handles Load Stop, Load Start
     * or shows a dialog; Warning shows a dialog; any other nature only plays the sound.
     */
    private fun dispalyMessage(jsonArray: JSONArray) {
        if (jsonArray.length() > 0) {
            for (i in 0 until jsonArray.length()) {
                // Lowercased to match raw resource names. Example: "Alarm1" looks up R.raw.alarm1,
                // and a JSON null becomes "null", which falls back to "beep".
                var voicefilename = jsonArray.getJSONObject(i).get("voiceFilename").toString().lowercase()
                Log.i("voicefilename", voicefilename)
                val resID: Int
                if (voicefilename == "null") {
                    voicefilename = "beep"
                    resID = applicationContext.resources.getIdentifier(voicefilename, "raw", applicationContext.packageName)
                } else {
                    resID = applicationContext.resources.getIdentifier(voicefilename, "raw", applicationContext.packageName)
                }
                // A name with no raw resource plays nothing; each player is released when done.
                if (resID != 0) MediaPlayer.create(this, resID)?.run { setOnCompletionListener { it.release() }; start() }

                if (jsonArray.getJSONObject(i).get("msgNature").toString().equals("Info", true)) {
                    if (jsonArray.getJSONObject(i).get("MsgBody").toString().equals("Load Stop",true)) {
                        // The body text is set, then the included layout is hidden: after 5 s when
                        // msgFlash is "Y" (any case), at once otherwise.
                        CoroutineScope(Dispatchers.Main).launch {
                            binding.includeDialogLayout.tvMsgbody.text = jsonArray.getJSONObject(i).get("MsgBody").toString()
                            if (jsonArray.getJSONObject(i).get("msgFlash").toString().equals("Y", true)) {
                                //auto dismiss after certain time...
                                delay(5000)
                                binding.includeDialogLayout.root.visibility = View.GONE
                            } else {
                                binding.includeDialogLayout.root.visibility = View.GONE
                            }
                        }
                        val usertag = "Tipper"
                        // The stop row reuses the uuid and start time saved by the last Load
                        // Start, with the current time as end and flag "M"; with no stored uuid
                        // nothing is saved.
                        pref.uuidPref?.let { uid ->
                            val sttime = pref.starttimePref.toString()
                            val etime = GetDeviceInfo.getDateTime()
                            dbHandler.saveTransactionData(uid, usertag, sttime, etime, commonfun.regndeviceid, jsonArray.getJSONObject(i).get("MsgBody").toString(),"M")
                        }
                    } else if (jsonArray.getJSONObject(i).get("MsgBody").toString().equals("Load Start", true)) {
                        //generate uuid...
                        val uid = UUID.randomUUID().toString().replace("-", "")
                        pref.uuidPref = uid
                        pref.starttimePref = GetDeviceInfo.getDateTime()

                        // The start row is saved with an empty end time and flag "A".
                        dbHandler.saveTransactionData(uid,"Tipper",pref.starttimePref.toString(),"",commonfun.regndeviceid,jsonArray.getJSONObject(i).get("MsgBody").toString(),"A")
                    } else {
                        getDialog(jsonArray.getJSONObject(i).get("msgNature").toString(),
                            jsonArray.getJSONObject(i).get("MsgBody").toString(),
                            jsonArray.getJSONObject(i).get("msgResType").toString(),
                            jsonArray.getJSONObject(i).get("msgFlash").toString(),
                            jsonArray.getJSONObject(i).get("msgDesc").toString(),
                            jsonArray.getJSONObject(i).get("msgId").toString())
                    }
                }
                // This is a separate if, not an else branch, so it runs for Warning messages
                // whatever happened above.
                if (jsonArray.getJSONObject(i).get("msgNature").toString().equals("Warning", true)) {
                    getDialog(jsonArray.getJSONObject(i).get("msgNature").toString(),
                        jsonArray.getJSONObject(i).get("MsgBody").toString(),
                        jsonArray.getJSONObject(i).get("msgResType").toString(),
                        jsonArray.getJSONObject(i).get("msgFlash").toString(),
                        jsonArray.getJSONObject(i).get("msgDesc").toString(),
                        jsonArray.getJSONObject(i).get("msgId").toString())
                }
            }
        }
    }

    /**
     * Shows the message dialog on the main thread. Flash mode needs isFlash "YES" in any case, so
     * the "Y" value that flashes Load Stop does not hide these buttons.
     */
    fun getDialog(msgType:String, msgBody:String, respType:String,isFlash:String, msgDesc:String, msgId:String) {
        lifecycleScope.launch {
            msgDialog = CommonFunction.msgDialog(this@DmsActivity, msgType, msgBody, respType)
            with(msgDialog) {
                show()
                if (isFlash.equals("YES",true)) {
                    findViewById<Button>(R.id.cancel).visibility = View.GONE
                    findViewById<Button>(R.id.ok).visibility = View.GONE
                    // In flash mode the coroutine waits 5 s and dismisses before the button
                    // listeners below are attached; the buttons are hidden during that time.
                    delay(5000)
                    dismiss()
                }
                // Without flash, both buttons simply dismiss the dialog.
                findViewById<Button>(R.id.cancel).setOnClickListener {
                    dismiss()
                }
                findViewById<Button>(R.id.ok).setOnClickListener {
                    dismiss()
                }
            }
        }
    }

}
