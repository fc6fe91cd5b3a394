/*
 * Runs a maintenance screen that lists machines from the server, posts a Start record for a
 * scanned tipper and an End record for a finished row through finalsaveData, and sends a message
 * for a machine tapped in the list. Every request built here is a Volley POST whose text/plain
 * body is one JSON object with an ipdata string of six hyphen-joined parts, the fifth naming the
 * procedure and the sixth holding its query. Replies fill the shared lists machinedata,
 * svarraylist and maintenancemcdata, which the adapters show and sendInput searches; fields such
 * as tippermachineguid or machineguid are set before a request and read when its body is built. In
 * parallel an MQTT subscription delivers JSON arrays of messages, which are cut down to this
 * device and turned into sounds, dialogs and load start and stop rows in the local database.
 * onCreate must create the loaders and dbHelper and read menutitle before the first adapter and
 * request, and onDestroy stops the clock coroutine and the MQTT session.
 */
package com.norledor.swtsrishti

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.AuthFailureError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.MapperFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.snackbar.Snackbar
import com.norledor.adapter.DmsTaskCheckboxAdapter
import com.norledor.adapter.MaintenanceAdapter
import com.norledor.adapter.MaintenanceMsgAdapter
import com.norledor.background_task.Actions
import com.norledor.background_task.EndlessService
import com.norledor.background_task.ServiceState
import com.norledor.background_task.getServiceState
import com.norledor.db.DatabaseHandler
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
import com.norledor.global.urlApi
import com.norledor.model.DmsServiceVehicleModel
import com.norledor.model.DmsTaskModel
import com.norledor.model.FuelViewModel
import com.norledor.model.MaintenanceModel
import com.norledor.myapplication.VolleySingleton
import com.norledor.swtsrishti.databinding.ActivityMaintenanceGeneralBinding
import com.norledor.swtsrishti.fragment.ScanQRDialogFragment
import com.norledor.swtsrishti.mqtt.manager.MQTTConnectionParams
import com.norledor.swtsrishti.mqtt.manager.MQTTmanager
import com.norledor.swtsrishti.mqtt.protocols.UIUpdaterInterface
import com.norledor.util.CommonFunction
import io.socket.client.Socket
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Each implemented interface is a callback entry point: ConnectivityListener feeds
 * onConnectionState, UIUpdaterInterface receives MQTT status and payloads through
 * resetUIWithConnection, updateStatusViewWith and update, FragmentToActivity delivers scanned text
 * to sendInput, and the two adapter listeners call onClick and onClickFinish.
 */
class BreakdownMaintenanceActivity : DrawerActivity(), ConnectivityListener, UIUpdaterInterface,
    ScanQRDialogFragment.FragmentToActivity, MaintenanceMsgAdapter.OnClickListener,
    MaintenanceAdapter.OnClickListenerFinish {
    /**
     * Set by the scan button pressed last: true for the service-machine button and false for the
     * tipper button. sendInput reads it to decide whether the scanned text is looked up as a
     * service machine or saved as a tipper start.
     */
    private var isServiceCar = false
    lateinit var binding: ActivityMaintenanceGeneralBinding
    lateinit var socket: Socket
    /**
     * Machines from getTipperExcavatorDetails, cleared and refilled on each fetch; the message
     * adapter shows this list, and sendInput searches it for a scanned tipper's guid.
     */
    val machinedata = arrayListOf<FuelViewModel>()

    /**
     * Null until the mqttConnect coroutine runs; mqttDisconnect checks for null, so onDestroy
     * still works if connecting never happened.
     */
    var mqttManager: MQTTmanager? = null

    /**
     * Set in sendInput from the scanned tipper and read by saveData's getBody when the body is
     * built, so it has to be set before saveData is queued.
     */
    private var tippermachineguid = ""
    var servicemachineguid = ""
    /**
     * Written by bindMessageData and read later by its request's getBody when Volley builds the
     * body, so they hold whichever machine was tapped most recently at that moment.
     */
    var machineguid = ""
    var machineno = ""
    /**
     * Rows whose STATUS is FINISH, filled by getMachineData and emptied by finalsaveData after a
     * successful save; setAdapterFinish is handed this same list.
     */
    val maintenancemcdata = arrayListOf<MaintenanceModel>()
    /**
     * Service vehicles from getServiceMachineData; each call appends rows and nothing in this
     * class clears the list.
     */
    val svarraylist = arrayListOf<DmsServiceVehicleModel>()
    val arraylist =
        arrayListOf<DmsTaskModel<Any>>()

    /**
     * Cleared before each service scan and again in sendInput, then read after findMachine
     * returns, to choose between accepting the service machine and showing the invalid-machine
     * error.
     */
    var ismachinefound = false

    lateinit var dbHelper: DatabaseHandler

    lateinit var adapterFinish: MaintenanceAdapter

    lateinit var adapter: MaintenanceMsgAdapter

    lateinit var menutitle: String
    lateinit var dateTime: String
    /**
     * Sent as transType in the message-log body that bindMessageData builds.
     */
    var machinetag = "TIPPER"
    var machine = ""
    private var isEnableClick: Boolean = false
    private lateinit var title: String
    /**
     * Starts true and changes only in onConnectionState; onCreate and onClickFinish read it to
     * decide whether to contact the server.
     */
    var isConnected: Boolean = true
    var gtsTime: String = ""
    lateinit var stopdateTime: String
    lateinit var messageadapter: DmsTaskCheckboxAdapter

    /**
     * Holds the clock coroutine started in onCreate on a main-thread scope of its own; that scope
     * is not tied to the activity's lifecycle, so onDestroy cancels the job by hand.
     */
    private var jobtimer: Job? = null
    /**
     * Every request built in this class is added through this one queue with addToRequestQueue.
     */
    private val queue = VolleySingleton.getInstance(this)

    /**
     * Turns the MQTT connection flag into the text Connected or Disconnected and passes it on to
     * updateStatusViewWith; onCreate calls it with true just before connecting.
     */
    override fun resetUIWithConnection(status: Boolean) {
        if (status) {
            updateStatusViewWith("Connected")
        } else {
            updateStatusViewWith("Disconnected")
        }
    }

    override fun updateStatusViewWith(status: String) {}

    /**
     * Builds the connection from the shared MQTT settings and a client id of "subscribe-" plus
     * this device's registered id; a device id of D7, for example, gives subscribe-D7. The manager
     * gets the application context and this activity as its UI callback, which is how payloads
     * reach update. Each call replaces mqttManager.
     */
    fun mqttConnect() {
        val clienid = "subscribe-" + commonfun.regndeviceid
        val mqttConnectParams = MQTTConnectionParams(
            clienid,
            mqttHost,
            mqttTopic,
            mqttUserName,
            mqttPassword
        )
        mqttManager = MQTTmanager(mqttConnectParams, applicationContext, this)
        mqttManager!!.connect()
    }

    /**
     * An exception from disconnecting is logged instead of being thrown out of onDestroy.
     */
    fun mqttDisconnect() {
        try {
            if (mqttManager != null) {
                mqttManager!!.disconnect()
            }
        } catch (ex: Exception) {
            Log.e("Disconnect Exception", ex.message.toString())
        }
    }

    /**
     * Handles one MQTT payload, which must be a JSON array; any other text makes the JSONArray
     * constructor throw here. The array is then read again with Jackson as a list of maps and cut
     * down to entries whose empDeviceid equals this device's registered id. An entry without that
     * key reads as the text "null" and is dropped unless the id is that same text. Only a
     * non-empty result reaches messsageConfig.
     */
    override fun update(message: String) {
        Log.i("<<message>>", message)
        val json = JSONArray(message)
        if (json.length() > 0) {
            val mapper = ObjectMapper()
            var inputQuery: List<Map<String, Any>>? =
                mapper.readValue(message, object : TypeReference<List<Map<String, Any>>>() {})
            inputQuery = inputQuery?.filter { hashmap ->
                hashmap?.get("empDeviceid").toString() == commonfun.regndeviceid
            }
            if (inputQuery == null) {
                return
            }
            if (inputQuery.size > 0) {
                messsageConfig(inputQuery)
            }
        }
    }

    /**
     * Order matters here: the binding exists before any view access; the loaders and dbHelper are
     * created before setAdapter and the requests that use them; and title and menutitle are read
     * from the intent before setUpActionBar and setAdapter use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMaintenanceGeneralBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        checkConnectionFunctionAndInterface()
        loader = CommonFunction.loaderDialog(binding.root.context)
        loaderNotCancellable = CommonFunction.loaderDialogNotCancellable(binding.root.context)
        dbHelper = DatabaseHandler(this, null)
        dbHelper.deleteOldRecords()
        // MQTT connects in a coroutine so that onCreate does not wait for it; the connected status
        // is reported before the connect call itself.
        lifecycleScope.launch {
            resetUIWithConnection(true)
            mqttConnect()
        }
        infodialog = CommonFunction.infoDialog(binding.root.context)
        commonfun.getActivationCRT(this)
        // toString on a missing extra gives the text "null", so title and menutitle hold a string
        // even when the intent lacks them.
        title = intent.getStringExtra("title").toString()
        menutitle = intent.getStringExtra("menutitle").toString()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        // On API 33 and up the foreground service starts only once notification permission is held
        // or granted; below that it starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            askNotificationPermission()
        } else {
            actionOnService(Actions.START)
        }
        binding.tvEmployeeName.setText(commonfun.empname)
        binding.tvShift.setText(pref.attnShiftPref)
        // tickCurrentDate runs on a scope of its own rather than lifecycleScope, which is why
        // jobtimer keeps the job for onDestroy.
        jobtimer = CoroutineScope(Dispatchers.Main).launch {
            tickCurrentDate(binding)
        }
        // Save stays disabled until sendInput accepts a scan.
        toggleEnableDisable(false)
        // Both scan buttons share request code 1, so the flag is set before the permission prompt.
        // When the grant arrives in onRequestPermissionsResult and the scanner opens, sendInput
        // still knows which kind of scan is under way.
        binding.btnScanServiceMc.setOnClickListener {
            isServiceCar = true
            ismachinefound = false
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Permission is not granted
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.CAMERA),
                    1
                )
            } else {
                openCamera()
            }
        }
        // Unlike the service button, this one leaves ismachinefound as it is; sendInput clears it
        // anyway.
        binding.btnScanTipper.setOnClickListener {
            isServiceCar = false
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Permission is not granted
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.CAMERA),
                    1
                )
            } else {
                openCamera()
            }
        }
        binding.btnSave.setOnClickListener {
        }

        binding.recyclerview.layoutManager = LinearLayoutManager(this);
        binding.recyclerview.addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
        )
        // setAdapter needs dbHelper and menutitle, both set above; setInit wires the bottom sheet.
        setAdapter()
        setInit()
        // setUpActionBar comes after onCreateDrawer, and its navigation listener asserts
        // drawerList and drawerLayout are non-null whenever the icon is tapped.
        super.onCreateDrawer()
        setUpActionBar(title)

        // isConnected is read once here, holding whatever onConnectionState has set by now; when
        // it is false no list is fetched, and nothing in this method tries again.
        if (isConnected) {
            // The first pass loads all three lists; after that only the tipper list is fetched
            // again, every 60 seconds. Clearing the search box fires its watcher, so the filter is
            // reset to an empty query. lifecycleScope ends this loop when the activity is
            // destroyed.
            lifecycleScope.launch {
                getTipperExcavatorDetails()
                getServiceMachineData()
                getMachineData()

                //################# LOAD ALL THE TIPPER/MACHINE DETAILS ##################
                delay(60000)
                while (true) {
                    getTipperExcavatorDetails()

                    binding.search.setText("")
                    delay(60000)
                }
            }
        } else {
            CommonFunction.snackbar(
                binding.root,
                resources.getString(R.string.no_internet_connection)
            )
        }
        // Back asks for confirmation, and only OK finishes the activity. The button listeners are
        // set again on each press and replace the earlier ones.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                infodialog.show()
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

    /**
     * Builds a new MaintenanceMsgAdapter over machinedata with dbHelper, the current shift and
     * menutitle, and makes this activity its click listener. It also adds a search watcher. Each
     * watcher calls filter through the adapter field, so it reaches the newest adapter even after
     * getTipperExcavatorDetails rebuilds it.
     */
    fun setAdapter() {
        adapter =
            MaintenanceMsgAdapter(
                machinedata,
                dbHelper,
                pref.attnShiftPref.toString(),
                menutitle,
                this
            )
        adapter.setOnClickListener(this)
        binding.recyclerview.setAdapter(adapter)

        binding.search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                adapter.filter(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    /**
     * Shows the finished rows in the second recycler with a fall-down layout animation, and sends
     * row taps back to onClickFinish. getMachineData calls it with maintenancemcdata itself.
     */
    fun setAdapterFinish(maintenancemcdata: ArrayList<MaintenanceModel>) {
        binding.recyler.layoutManager = LinearLayoutManager(this);
        binding.recyler.addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
        )
        adapterFinish =
            MaintenanceAdapter(
                maintenancemcdata,
                false
            )
        adapterFinish.setOnClickListenerFinish(this)
        val animation: LayoutAnimationController = AnimationUtils.loadLayoutAnimation(
            this,
            R.anim.layout_animation_fall_down
        )
        binding.recyler.setLayoutAnimation(animation)
        binding.recyler.setAdapter(adapterFinish)
    }

    /**
     * Dragging the bottom sheet opens BottomDialogFragment once, guarded by the shared
     * CommonFunction.isOpen flag. The fragment opens again only after that flag is set back to
     * false. Any slide sends the sheet straight back to collapsed.
     */
    fun setInit() {
        val mBottomSheetBehavior: BottomSheetBehavior<*> =
            BottomSheetBehavior.from(binding.bottomSheet)
        mBottomSheetBehavior.setBottomSheetCallback(object : BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_DRAGGING -> {
                        if (!CommonFunction.isOpen) {
                            CommonFunction.isOpen = true
                            val detailsDialog = BottomDialogFragment.newInstance()
                            detailsDialog.show(
                                supportFragmentManager,
                                BottomDialogFragment.TAG
                            )
                        }
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
            }
        })
    }

    /** This method is used to set the action bar  */
    private fun setUpActionBar(title: String) {
        // tvTitle is nullable, so a missing title view is skipped, while the toolbar itself is
        // asserted non-null in the lines below.
        mActionBarToolbar = getActionBarToolbar()
        tvTitle?.text = title
        setSupportActionBar(mActionBarToolbar)
        mActionBarToolbar!!.setNavigationIcon(R.drawable.ic_baseline_menu_24)
        mActionBarToolbar!!.setBackgroundColor(
            resources.getColor(
                R.color.yellow, applicationContext.theme
            )
        )
        // The menu icon toggles the drawer, treating drawerList being shown as the drawer being
        // open.
        mActionBarToolbar!!.setNavigationOnClickListener {
            if (drawerList!!.isShown) {
                drawerLayout!!.closeDrawer(GravityCompat.START)
            } else {
                drawerLayout!!.openDrawer(GravityCompat.START)
            }
        }
    }

    /**
     * Registers this activity with checkConnection as the ConnectivityListener whose
     * onConnectionState receives state changes.
     */
    fun checkConnectionFunctionAndInterface() {
        checkConnection(this)
    }

    /**
     * networkStatus takes the new state and the wifi icon view and returns the flag kept in
     * isConnected.
     */
    override fun onConnectionState(state: ConnectionState) {
        isConnected = CommonFunction.networkStatus(state, imgViewWifi)
    }

    /**
     * Shows the QR scanner dialog with frmId "tipper" and camId 0 for both kinds of scan; the
     * scanned text comes back through sendInput, where isServiceCar decides what it means.
     */
    fun openCamera() {
        val arguments = Bundle()
        arguments.putString("frmId", "tipper")
        arguments.putInt("camId", 0)
        val newFragment: DialogFragment = ScanQRDialogFragment()
        newFragment.arguments = arguments
        newFragment.show(
            supportFragmentManager,
            "FragmentDialog"
        )
    }

    /**
     * firstOrNull covers an empty grant array, which the platform delivers when the request is
     * cancelled.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 1 is the camera request made by both scan buttons; the scanner opens only
        // once the camera is granted.
        if (requestCode == 1 && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            openCamera()
        }
    }

    /**
     * Receives the scanner's text. For a service machine the text is shown, looked up off the main
     * thread, and then either accepted in green with its details loaded and Save enabled, or
     * rejected with an error. For a tipper the text is shown, its guid is looked up in
     * machinedata, and a Start record is saved one second later.
     */
    override fun sendInput(input: String) {
        ismachinefound = false
        if (isServiceCar) {
            binding.machineNo.setText(input)
            isEnableClick = true
            GetDeviceInfo.playTone()
            lifecycleScope.launch {
                // findMachine runs on Dispatchers.Default; ismachinefound is read only after
                // withContext returns, back on the main thread.
                withContext(Dispatchers.Default) {
                    findMachine(input)
                }
                if (ismachinefound) {
                    binding.machineNo.setText(input)
                    binding.machineNo.setTextColor(
                        ContextCompat.getColor(
                            applicationContext,
                            R.color.LawnGreen
                        )
                    )
                    lifecycleScope.launch {
                        loadTipperExcavatorDetails()
                    }
                    toggleEnableDisable(true)
                } else {
                    SnackBar.error(binding.root, "Invalid Machine...", Snackbar.LENGTH_LONG).show()
                }
            }
        } else {
            val currentDateTime = GetDeviceInfo.getCurrDateTime()
            dateTime = currentDateTime
            machine = input
            // find returns the first machine whose number equals the scan exactly. For example,
            // with T12 listed under guid G1, a scan of T12 gives G1, and a scan of T99 gives an
            // empty guid that saveData still sends.
            tippermachineguid = machinedata.find { it.machineNo == machine }?.machineGuid ?: ""
            GetDeviceInfo.playTone()

            binding.tipperNo.setText(machine)
            binding.tipperNo.setTextColor(ContextCompat.getColor(applicationContext, R.color.LawnGreen))
            toggleEnableDisable(true)
            // saveData waits one second. toString turns a null company or division preference into
            // the text "null".
            lifecycleScope.launch {
                delay(1000)
                //################# SAVE THE VEHICLE ######################
                saveData(pref.companyguidPref.toString(), pref.divisionguidPref.toString(), machine)
            }
        }
    }

    /**
     * Posts a procedure request for the tipper and excavator list, keyed by this employee's guid.
     * The reply, a JSON array of string maps, replaces the contents of machinedata, and setAdapter
     * rebuilds the list. The try covers only building and queuing the request; parsing happens
     * later in the listener, outside it. This method dismisses the loader but does not show it.
     */
    fun getTipperExcavatorDetails() {
        try {
            val url = urlApi + "mobiledata/procdata"

            // Request a string response from the provided URL.
            val stringRequest: StringRequest = object : StringRequest(
                Request.Method.POST,
                url,
                Response.Listener { response: String ->
                    loader.dismiss()
                    val mapper = ObjectMapper()
                    val json: List<Map<String, String>>? =
                        mapper.readValue(
                            response,
                            object :
                                TypeReference<List<Map<String, String>>>() {})
                    if (json != null) {
                        if (machinedata.size > 0) {
                            machinedata.clear()
                        }

                        json.forEach { obj ->
                            obj?.let {
                                loader.dismiss()
                                // A row whose MACHINENO is empty is skipped. A row without that
                                // key reads as the text "null" and is kept.
                                if (obj["MACHINENO"].toString() != "") {
                                    machinedata.add(
                                        FuelViewModel(
                                            obj["EMPLOYEENAME"].toString(),
                                            obj["MACHINENO"].toString(),
                                            obj["MACHINEGUID"].toString(),
                                            obj["MACHINETAG"].toString(),
                                            obj["DEVICEKEY"].toString()
                                        )
                                    )
                                }
                            }
                        }
                        setAdapter()
                    }
                }, Response.ErrorListener {
                    loader.dismiss()
                }) {
                // The body is JSON but labelled text/plain; the server gets one object whose
                // ipdata field carries the whole request.
                override fun getBodyContentType(): String {
                    return "text/plain"
                }

                @RequiresApi(Build.VERSION_CODES.FROYO)
                @Throws(AuthFailureError::class)
                override fun getBody(): ByteArray {
                    val pdename = "PDE_GETBDMNTMCDTLS"
                    // The query is a JSON object in parentheses that carries the employee guid and
                    // an empty buff.
                    val inputquery = "({\"empguid\":\"" + commonfun.regnempguid + "\",\"buff\":\"\"})"
                    // ipdata joins six parts with hyphens: date, ANDROID, device id, company guid,
                    // procedure name and the query. Parts D, ANDROID, X, C, P and Q, for example,
                    // give D-ANDROID-X-C-P-Q.
                    val ipdata = String.format(
                        "%s-%s-%s-%s-%s-%s",
                        commonfun.currentDate,
                        "ANDROID",
                        GetDeviceInfo.getDeviceId(),
                        commonfun.regncompanyguid,
                        pdename,
                        inputquery
                    )
                    val json = JSONObject()
                    json.put("ipdata", ipdata)
                    return json.toString().toByteArray()
                }

                @Throws(AuthFailureError::class)
                override fun getHeaders(): Map<String, String> {
                    val headers = HashMap<String, String>()
                    return headers
                }
            }
            queue.addToRequestQueue(stringRequest)
        } catch (ex: Exception) {
            loader.dismiss()
        }
    }

    /**
     * A tapped row turns grey at once and the non-cancellable loader shows. After two seconds
     * bindMessageData sends the message, and the row turns light green only when that succeeds.
     */
    override fun onClick(position: Int, selectedmachine: FuelViewModel, view: View) {
        view.findViewById<LinearLayout>(R.id.main_layout).setBackgroundColor(Color.LTGRAY)
        lifecycleScope.launch {
            loaderNotCancellable.show()
            delay(2000)
            bindMessageData(selectedmachine, view)
        }
    }

    /**
     * Maps menutitle, ignoring case, to a message-appear code: WGM to WGM, Scheduled to SMNT,
     * Preventive to PMNT and BreakDown to BDMNT. A menutitle of breakdown, for example, gives
     * BDMNT. The first entry in the local message master with that code supplies the MSGCODE that
     * is posted to the message log for the tapped machine.
     */
    private fun bindMessageData(selectedmachine: FuelViewModel, view: View) {
        try {
            machineguid = selectedmachine.machineGuid
            machineno = selectedmachine.machineNo
            var msgAppear = ""
            if (menutitle.equals("WGM", true)) {
                msgAppear = "WGM"
            }
            if (menutitle.equals("Scheduled", true)) {
                msgAppear = "SMNT"
            }
            if (menutitle.equals("Preventive", true)) {
                msgAppear = "PMNT"
            }
            if (menutitle.equals("BreakDown", true)) {
                msgAppear = "BDMNT"
            }
            // dbHandler is a different field from dbHelper. The message master comes back as a
            // JSON string, and a null or empty one skips the send.
            val msgdata = dbHandler.messageMasterInfo()
            val mapper = ObjectMapper().apply {
                configure(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES, true)
            }
            if (msgdata != null && msgdata.length > 0) {
                var jsonData: List<HashMap<String, Any>>? =
                    mapper.readValue(msgdata, object : TypeReference<List<HashMap<String, Any>>>() {})
                jsonData = jsonData?.filter { hashmap ->
                    hashmap?.get("MSGAPPEAR").toString().equals(msgAppear, true)
                }
                if (jsonData != null && jsonData.size > 0) {
                    // Only the first matching entry's MSGCODE is used. It is captured here, so it
                    // cannot change before the body is built, unlike machineguid and machineno,
                    // which getBody reads from the fields.
                    val msgcode = jsonData[0]?.get("MSGCODE").toString()
                    val url = urlApi + "dataservice/savedata"

                    // Request a string response from the provided URL.
                    val stringRequest: StringRequest = object : StringRequest(Method.POST,
                        url,
                        Response.Listener { response ->
                            loaderNotCancellable.dismiss()
                            // The reply is judged by its text: any occurrence of Error counts as
                            // failure, and the reply is shown as it is.
                            if (!response.contains("Error")) {
                                SnackBar.success(
                                    binding.root,
                                    "Message sent to: " + selectedmachine.machineNo,
                                    Snackbar.LENGTH_LONG
                                ).show()
                                // On success the shared send_message flag is set, the row goes
                                // light green, the local record for shift, machine and menu title
                                // is written, and the tipper scan button is enabled.
                                CommonFunction.send_message.value = true
                                view.findViewById<LinearLayout>(R.id.main_layout)
                                    .setBackgroundColor(
                                        ContextCompat.getColor(
                                            this,
                                            R.color.lightGreen
                                        )
                                    )
                                dbHelper.insertOrUpdateRecord(
                                    pref.attnShiftPref.toString(),
                                    selectedmachine.machineNo,
                                    menutitle
                                )
                                binding.btnScanTipper.isEnabled = true
                                lifecycleScope.launch {
                                    MessageDataRefresh(this@BreakdownMaintenanceActivity)()
                                }
                            } else {
                                SnackBar.error(binding.root, response, Snackbar.LENGTH_LONG).show()
                            }
                        }, Response.ErrorListener { error ->
                            loaderNotCancellable.dismiss()
                            alertDialog =
                                CommonFunction.showAlert(this@BreakdownMaintenanceActivity, "Error", error.toString(), "Ok")
                            alertDialog.show()
                        }) {
                        override fun getBodyContentType(): String {
                            return "text/plain"
                        }

                        @RequiresApi(Build.VERSION_CODES.FROYO)
                        @Throws(AuthFailureError::class)
                        override fun getBody(): ByteArray {
                            val pdename = "PDE_SAVEMESSAGELOGTABLE"
                            // A new msgGuid is drawn each time getBody builds the body.
                            // lastTxnDate, appearFrom and appearUpto use getDateTime, and the
                            // created and modified dates use getCurrDateTime. machineguid and
                            // machineno pass through jsonEscape.
                            val inputquery =
                                "([{\"msgGuid\":\"" + UUID.randomUUID().toString() + "\",\"msgCode\":\"" + msgcode + "\",\"transType\":\"" + machinetag + "\",\"deviceId\":\"" + commonfun.regndeviceid + "\",\"machineGuid\":\"" + jsonEscape(machineguid) + "\",\"machineNo\":\"" + jsonEscape(machineno) + "\",\"empGuid\":\"" + commonfun.regncode + "\",\"lastTxnDate\":\"" + GetDeviceInfo.getDateTime() + "\",\"processType\":\"" + "I" + "\",\"processFlag\":\"" + "P" + "\",\"voiceFilename\":\"\",\"dateParameter\":\"" + "" + "\",\"userGuid\":\"" + commonfun.regncode + "\",\"visibleToAll\":\"" + "N" + "\",\"appearFrom\":\"" + GetDeviceInfo.getDateTime() + "\",\"appearUpto\":\"" + GetDeviceInfo.getDateTime() + "\",\"remarks\":\"\",\"syncCode\":\"" + commonfun.regncompanycode + "\",\"companyGuid\":\"" + commonfun.regncompanyguid + "\",\"divisionCode\":\"" + commonfun.regndivisioncode + "\",\"divisionGuid\":\"" + commonfun.regndivisionguid + "\",\"createdBy\":\"" + commonfun.regncode + "\",\"createdDate\":\"" + GetDeviceInfo.getCurrDateTime() + "\",\"modifiedBy\":\"" + commonfun.regncode + "\",\"modifiedDate\":\"" + GetDeviceInfo.getCurrDateTime() + "\"}])"
                            val ipdata = String.format(
                                "%s-%s-%s-%s-%s-%s",
                                commonfun.currentDate,
                                "ANDROID",
                                GetDeviceInfo.getDeviceId(),
                                commonfun.regncompanyguid,
                                pdename,
                                inputquery
                            )
                            val json = JSONObject()
                            json.put("ipdata", ipdata)
                            return json.toString().toByteArray()
                        }

                        @Throws(AuthFailureError::class)
                        override fun getHeaders(): Map<String, String> {
                            val headers = HashMap<String, String>()
                            return headers
                        }
                    }
                    queue.addToRequestQueue(stringRequest)
                    // Returning here leaves the loader up until the reply or the error listener
                    // dismisses it.
                    return
                }
            }
            // Nothing was sent, so no answer comes to dismiss the loader.
            loaderNotCancellable.dismiss()
        } catch (ex: Exception) {
            // Any exception while reading or parsing the message master, or while queuing the
            // request, ends here: the loader closes and the exception text is shown in an alert.
            loaderNotCancellable.dismiss()
            alertDialog =
                CommonFunction.showAlert(this@BreakdownMaintenanceActivity, "Exception", ex.toString(), "Ok")
            alertDialog.show()
        }
    }

    /**
     * Only Save is toggled; the scan buttons keep their state.
     */
    private fun toggleEnableDisable(isenable: Boolean) {
        binding.btnSave.isEnabled = isenable
    }

    /**
     * Escapes text for use inside a JSON string literal: JSONObject.quote adds quotes and escapes,
     * and the outer pair of quotes is then cut off. For example, ab"c becomes ab\"c. An empty
     * string stays empty, because quote returns two quote marks and substring(1, 1) is empty.
     */
    private fun jsonEscape(value: String): String {
        val quoted = JSONObject.quote(value)
        return quoted.substring(1, quoted.length - 1)
    }

    /**
     * Registered while the activity is being constructed, as the Activity Result API requires
     * before the activity starts. A denial leaves the service unstarted.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                actionOnService(Actions.START)
            }
        }

    /**
     * Without the permission it is requested, and the service starts once it is granted.
     */
    private fun askNotificationPermission() {
        // This is only necessary for API level >= 33 (TIRAMISU)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The only caller has already checked for API 33, so this test holds whenever it runs.
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) ==
                PackageManager.PERMISSION_GRANTED
            ) {
                actionOnService(Actions.START)
            } else {
                // Asked again also when a rationale is due, after an earlier denial.
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    /**
     * Sends the action's name to EndlessService. A STOP for a service that is already stopped is
     * dropped. Otherwise API 26 and up use startForegroundService, which obliges the service to
     * call startForeground soon after, and older releases use startService. The return inside also
     * leaves the whole method.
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
     * Loads the service-vehicle list and appends each row to svarraylist. Each row must have all
     * nine keys, because JSONObject.get throws on a missing key, and that ends the loop inside the
     * listener. The loader shown here is dismissed on a reply, an error or an exception.
     */
    private fun getServiceMachineData() {
        loader.show()
        try {
            val url = urlApi + "mobiledata/procdata"

            // Request a string response from the provided URL.
            val stringRequest: StringRequest = object : StringRequest(
                Method.POST,
                url,
                Response.Listener { response: String? ->
                    loader.dismiss()
                    if (response != null) {
                        val jsonString: String = response
                        val dataArray = JSONArray(jsonString)
                        val length = dataArray.length()
                        for (i in 0 until length) {
                            val jsonObject = dataArray.getJSONObject(i)
                            svarraylist.add(
                                DmsServiceVehicleModel(
                                    jsonObject.get("MACHINEGUID").toString(),
                                    jsonObject.get("MACHINENO").toString(),
                                    jsonObject.get("DOORNO").toString(),
                                    jsonObject.get("REGISTRATIONNO").toString(),
                                    jsonObject.get("MACHINEMODEL").toString(),
                                    jsonObject.get("ENGINENO").toString(),
                                    jsonObject.get("CHASSISNO").toString(),
                                    jsonObject.get("GPSID").toString(),
                                    jsonObject.get("MACHINETAG").toString(),
                                )
                            )
                        }
                    }
                }, Response.ErrorListener { error: VolleyError ->
                    loader.dismiss()
                    alertDialog =
                        CommonFunction.showAlert(this, "Error", error.toString(), "Ok")
                    alertDialog.show()
                }) {
                override fun getBodyContentType(): String {
                    return "text/plain"
                }

                @RequiresApi(Build.VERSION_CODES.FROYO)
                @Throws(AuthFailureError::class)
                override fun getBody(): ByteArray {
                    val pdename = "PDE_GETSVCMCDTLS"
                    // The query for this list is an empty object in parentheses.
                    val inputquery = "({})"
                    val ipdata = String.format(
                        "%s-%s-%s-%s-%s-%s",
                        commonfun.currentDate,
                        "ANDROID",
                        GetDeviceInfo.getDeviceId(),
                        commonfun.regncompanyguid,
                        pdename,
                        inputquery
                    )
                    val json = JSONObject()
                    json.put("ipdata", ipdata)
                    return json.toString().toByteArray()
                }

                @Throws(AuthFailureError::class)
                override fun getHeaders(): Map<String, String> {
                    val headers = HashMap<String, String>()
                    return headers
                }
            }
            queue.addToRequestQueue(stringRequest)
        } catch (ex: Exception) {
            loader.dismiss()
            alertDialog =
                CommonFunction.showAlert(this, "Exception", ex.toString(), "Ok")
            alertDialog.show()
        }
    }

    /**
     * Asks for the service machine whose guid is in servicemachineguid and reads only the first
     * row of the reply; an empty array shows the invalid-machine message.
     */
    private fun getMaintenanceMachineData() {
        try {
            val url = urlApi + "mobiledata/procdata"

            // Request a string response from the provided URL.
            val stringRequest: StringRequest = object : StringRequest(
                Method.POST,
                url,
                Response.Listener { response: String? ->
                    if (response != null) {
                        val jsonString: String = response
                        val dataArray = JSONArray(jsonString)
                        if (dataArray.length() > 0) {
                            val jsonObject = dataArray.getJSONObject(0)
                            if (jsonObject.get("STATUS").toString() == "START") {
                            }
                        } else {
                            CommonFunction.snackbar(
                                binding.root,
                                resources.getString(R.string.invalidmachine)
                            )
                        }
                    }
                }, Response.ErrorListener { error: VolleyError ->
                    alertDialog =
                        CommonFunction.showAlert(this, "Error", error.toString(), "Ok")
                    alertDialog.show()
                }) {
                override fun getBodyContentType(): String {
                    return "text/plain"
                }

                @RequiresApi(Build.VERSION_CODES.FROYO)
                @Throws(AuthFailureError::class)
                override fun getBody(): ByteArray {
                    val pdename = "PDE_GETSVCMCDTLS"
                    // servicemachineguid goes in as carBuffid, inside a one-element array in
                    // parentheses.
                    val inputquery = "([{\"carBuffid\":\"" + servicemachineguid + "\"}])"
                    val ipdata = String.format(
                        "%s-%s-%s-%s-%s-%s",
                        commonfun.currentDate,
                        "ANDROID",
                        GetDeviceInfo.getDeviceId(),
                        commonfun.regncompanyguid,
                        pdename,
                        inputquery
                    )
                    val json = JSONObject()
                    json.put("ipdata", ipdata)
                    return json.toString().toByteArray()
                }

                @Throws(AuthFailureError::class)
                override fun getHeaders(): Map<String, String> {
                    val headers = HashMap<String, String>()
                    return headers
                }
            }
            queue.addToRequestQueue(stringRequest)
        } catch (ex: Exception) {
            alertDialog =
                CommonFunction.showAlert(this, "Exception", ex.toString(), "Ok")
            alertDialog.show()
        }
    }

    /**
     * Posts a Start record for the scanned tipper. A reply without Error that is a non-empty array
     * clears the tipper field and reloads the machine data. A reply with Error is read as a JSON
     * array, and its first string is split at colons. Only the text after the first colon is
     * shown, with square brackets removed: Error:[Busy] shows Busy, and Error:a:b shows a.
     */
    private fun saveData(companyguid: String, divisionguid: String, machineno: String) {
        try {
            val url = urlApi + "dataservice/savedata"

            // Request a string response from the provided URL.
            val stringRequest: StringRequest = object : StringRequest(
                Request.Method.POST,
                url,
                Response.Listener { response ->
                    if (response != null) {
                        if (!response.contains("Error")) {
                            val jsonarraymachinedata = JSONArray(response)
                            if (jsonarraymachinedata.length() > 0) {
                                binding.tipperNo.setText("")
                                lifecycleScope.launch {
                                    reloadMachineData()
                                }
                            }
                        } else {
                            // On failure the tipper field is cleared first, so it is empty even if
                            // the reply cannot be parsed.
                            binding.tipperNo.setText("")
                            val jsonarraymachinedata = JSONArray(response)
                            if (jsonarraymachinedata.length() > 0) {
                                val resultData = jsonarraymachinedata.getString(0)
                                if (resultData.contains(":")) {
                                    val dataError =
                                        resultData.split(":")
                                    // contains(":") ensures split returns at least two parts, so
                                    // dataError[1] exists; an empty second part shows nothing.
                                    if (dataError[1].length > 0) {
                                        val errorText = dataError[1]
                                        val message = errorText.replace("[", "")
                                            .replace("]", "")
                                        CommonFunction.snackbar(
                                            binding.root,
                                            message
                                        )
                                    }
                                }
                            }
                        }
                    }
                }, Response.ErrorListener { error: VolleyError ->
                    alertDialog =
                        CommonFunction.showAlert(this, "Error", error.toString(), "Ok")
                    alertDialog.show()
                }) {
                override fun getBodyContentType(): String {
                    return "text/plain"
                }

                @RequiresApi(Build.VERSION_CODES.FROYO)
                @Throws(AuthFailureError::class)
                override fun getBody(): ByteArray {
                    val pdename = "PDE_SAVEBDMNTMCDTLS"
                    // The machine number passed in is escaped. machineGuid is the scanned
                    // tipper's, from the list of machines to call.
                    val inputquery =
                        "([{\"id\":\"" + "" + "\",\"companyGuid\":\"" + jsonEscape(companyguid) + "\",\"divisionGuid\":\"" + jsonEscape(divisionguid) + "\",\"machineGuid\":\"" + jsonEscape(tippermachineguid) + "\",\"machineNo\":\"" + jsonEscape(machineno) + "\",\"empGuid\":\"" + commonfun.regnempguid + "\",\"activityDateTime\":\"" + GetDeviceInfo.getCurrDateTime() + "\",\"d2dEffectiveDateGuid\":\"" + commonfun.regndivisionguid + "\",\"d2dEffectiveDate\":\"" + GetDeviceInfo.getCurrDateTime() + "\",\"activityType\":\"" + "Start" + "\",\"createdBy\":\"" + commonfun.regncode + "\",\"createdDate\":\"" + GetDeviceInfo.getCurrDateTime() + "\",\"modifiedBy\":\"" + commonfun.regncode + "\",\"modifiedDate\":\"" + GetDeviceInfo.getCurrDateTime() + "\"}])"
                    val ipdata = String.format(
                        "%s-%s-%s-%s-%s-%s",
                        commonfun.currentDate,
                        "ANDROID",
                        GetDeviceInfo.getDeviceId(),
                        commonfun.regncompanyguid,
                        pdename,
                        inputquery
                    )
                    val json = JSONObject()
                    json.put("ipdata", ipdata)
                    return json.toString().toByteArray()
                }

                @Throws(AuthFailureError::class)
                override fun getHeaders(): Map<String, String> {
                    val headers = HashMap<String, String>()
                    return headers
                }
            }
            queue.addToRequestQueue(stringRequest)
        } catch (ex: Exception) {
            alertDialog =
                CommonFunction.showAlert(this, "Exception", ex.toString(), "Ok")
            alertDialog.show()
        }
    }

    /**
     * Loads maintenance activities and keeps only rows whose STATUS is FINISH, in any case. Rows
     * with START, FINISH and finish, for example, keep the last two. The list is shown through
     * setAdapterFinish, and MachineDataTipperRefresh runs next.
     */
    fun getMachineData() {
        loader.show()
        try {
            val url = urlApi + "mobiledata/procdata"

            // Request a string response from the provided URL.
            val stringRequest: StringRequest = object : StringRequest(
                Method.POST,
                url,
                Response.Listener { response ->
                    loader.dismiss()
                    if (response != null) {
                        val jsonString: String = response
                        val dataArray = JSONArray(jsonString)
                        // isNull(0) is true for an empty array, so an empty reply leaves
                        // maintenancemcdata as it was, while setAdapterFinish still runs with it.
                        if (!dataArray.isNull(0)) {
                            if (maintenancemcdata.size > 0) {
                                maintenancemcdata.clear()
                            }
                            val length = dataArray.length()
                            for (i in 0 until length) {
                                val jsonObject = dataArray.getJSONObject(i)
                                // STATUS must be present on every row, kept or not, and each kept
                                // row must have all thirteen keys read below.
                                if (jsonObject.get("STATUS").toString()
                                        .equals("FINISH", ignoreCase = true)
                                ) {
                                    maintenancemcdata.add(
                                        MaintenanceModel(
                                            jsonObject.get("ID").toString(),
                                            jsonObject.get("COMPANYGUID").toString(),
                                            jsonObject.get("EFFECTIVEDIVISIONGUID").toString(),
                                            jsonObject.get("MACHINEGUID").toString(),
                                            jsonObject.get("MACHINENO").toString(),
                                            jsonObject.get("STARTDATETIME").toString(),
                                            jsonObject.get("STARTEDBYGUID").toString(),
                                            jsonObject.get("FINISHEDDATETIME").toString(),
                                            jsonObject.get("FINISHEDBYGUID").toString(),
                                            jsonObject.get("ACTIVITYTYPE").toString(),
                                            jsonObject.get("SYSROWID").toString(),
                                            jsonObject.get("MACHINETAG").toString(),
                                            jsonObject.get("STATUS").toString()
                                        )
                                    )
                                }
                            }
                        }
                        setAdapterFinish(maintenancemcdata)
                        lifecycleScope.launch {
                            MachineDataTipperRefresh(this@BreakdownMaintenanceActivity)()
                        }
                    }
                }, Response.ErrorListener { error: VolleyError ->
                    loader.dismiss()
                    alertDialog =
                        CommonFunction.showAlert(this, "Error", error.toString(), "Ok")
                    alertDialog.show()
                }) {
                override fun getBodyContentType(): String {
                    return "text/plain"
                }

                @RequiresApi(Build.VERSION_CODES.FROYO)
                @Throws(AuthFailureError::class)
                override fun getBody(): ByteArray {
                    val pdename = "PDE_GETBDMNTACTDTLS"
                    val inputquery = "({})"
                    val ipdata = String.format(
                        "%s-%s-%s-%s-%s-%s",
                        commonfun.currentDate,
                        "ANDROID",
                        GetDeviceInfo.getDeviceId(),
                        commonfun.regncompanyguid,
                        pdename,
                        inputquery
                    )
                    val json = JSONObject()
                    json.put("ipdata", ipdata)
                    return json.toString().toByteArray()
                }

                @Throws(AuthFailureError::class)
                override fun getHeaders(): Map<String, String> {
                    val headers = HashMap<String, String>()
                    return headers
                }
            }
            queue.addToRequestQueue(stringRequest)
        } catch (ex: Exception) {
            loader.dismiss()
            alertDialog =
                CommonFunction.showAlert(this, "Exception", ex.toString(), "Ok")
            alertDialog.show()
        }
    }

    /**
     * Posts the End record for a finished row, carrying its id, guids, sysrowid and machine
     * number. After a reply without Error, maintenancemcdata is emptied. If the reply array's
     * first entry is not null, the tipper and remarks fields are cleared, a finished message shows
     * and FinalSaveRefresh runs. Error replies are shown the same way as in saveData.
     */
    fun finalsaveData(
        id: String,
        companyguid: String,
        divisionguid: String,
        machineguid: String,
        startedbyguid: String,
        sysrowid: String,
        machineno: String,
    ) {
        loaderNotCancellable.show()
        try {
            val url = urlApi + "dataservice/savedata"

            // Request a string response from the provided URL.
            val stringRequest: StringRequest = object : StringRequest(
                Request.Method.POST,
                url,
                Response.Listener { response ->
                    loaderNotCancellable.dismiss()
                    if (response != null) {
                        if (!response.contains("Error")) {
                            // The list is emptied before the reply is parsed, so it is empty even
                            // when the array's first entry is null.
                            if (maintenancemcdata.size > 0) {
                                maintenancemcdata.clear()
                            }
                            val jsonarraymachinedata = JSONArray(response)
                            if (!jsonarraymachinedata.isNull(0)) {
                                binding.tipperNo.setText("")
                                binding.remarks.text?.clear()
                                CommonFunction.snackbarSuccess(
                                    binding.root,
                                    resources.getString(R.string.finished)
                                )
                                lifecycleScope.launch {
                                    FinalSaveRefresh(this@BreakdownMaintenanceActivity)()
                                }
                            }
                        } else {
                            val jsonarraymachinedata = JSONArray(response)
                            if (jsonarraymachinedata.length() > 0) {
                                val resultData = jsonarraymachinedata.getString(0)
                                if (resultData.contains(":")) {
                                    val dataError =
                                        resultData.split(":")
                                    if (dataError[1].length > 0) {
                                        val errorText = dataError[1]
                                        val message = errorText.replace("[", "")
                                            .replace("]", "")
                                        CommonFunction.snackbar(
                                            binding.root,
                                            message
                                        )
                                    }
                                }
                            }
                        }
                    }
                }, Response.ErrorListener { error: VolleyError ->
                    loaderNotCancellable.dismiss()
                    alertDialog =
                        CommonFunction.showAlert(this, "Error", error.toString(), "Ok")
                    alertDialog.show()
                }) {
                override fun getBodyContentType(): String {
                    return "text/plain"
                }

                @RequiresApi(Build.VERSION_CODES.FROYO)
                @Throws(AuthFailureError::class)
                override fun getBody(): ByteArray {
                    // startDateTime and finishedDateTime are both the time the body is built, and
                    // finishedByGuid is this employee.
                    val pdename = "PDE_SAVEBDMNTMCDTLS"
                    // machineNo is the finished row's, passed in with it.
                    val inputquery =
                        "([{\"id\":\"" + jsonEscape(id) + "\",\"companyGuid\":\"" + jsonEscape(companyguid) + "\",\"divisionGuid\":\"" + jsonEscape(divisionguid) + "\",\"machineGuid\":\"" + jsonEscape(machineguid) + "\",\"machineNo\":\"" + jsonEscape(machineno) + "\",\"startedByGuid\":\"" + jsonEscape(startedbyguid) + "\",\"startDateTime\":\"" + GetDeviceInfo.getCurrDateTime() + "\",\"finishedByGuid\":\"" + commonfun.regnempguid + "\",\"finishedDateTime\":\"" + GetDeviceInfo.getCurrDateTime() + "\",\"activityType\":\"" + "End" + "\",\"sysRowId\":\"" + jsonEscape(sysrowid) + "\",\"createdBy\":\"" + commonfun.regncode + "\",\"createdDate\":\"" + GetDeviceInfo.getCurrDateTime() + "\",\"modifiedBy\":\"" + commonfun.regncode + "\",\"modifiedDate\":\"" + GetDeviceInfo.getCurrDateTime() + "\"}])"
                    val ipdata = String.format(
                        "%s-%s-%s-%s-%s-%s",
                        commonfun.currentDate,
                        "ANDROID",
                        GetDeviceInfo.getDeviceId(),
                        commonfun.regncompanyguid,
                        pdename,
                        inputquery
                    )
                    val json = JSONObject()
                    json.put("ipdata", ipdata)
                    return json.toString().toByteArray()
                }

                @Throws(AuthFailureError::class)
                override fun getHeaders(): Map<String, String> {
                    val headers = HashMap<String, String>()
                    return headers
                }
            }
            queue.addToRequestQueue(stringRequest)
        } catch (ex: Exception) {
            loaderNotCancellable.dismiss()
            alertDialog =
                CommonFunction.showAlert(this, "Exception", ex.toString(), "Ok")
            alertDialog.show()
        }
    }

    /**
     * Splits the filtered list into single-entry arrays and hands each one, in order, to
     * dispalyMessage. Each entry must have msgCode and msgNature, because get throws on a missing
     * key; both values are read before the entry is passed on.
     */
    private fun messsageConfig(messageList: List<Map<String, Any>>) {
        val jsonArray = JSONArray(messageList)
        if (jsonArray.length() > 0) {
            val length = jsonArray.length()
            for (i in 0 until length) {
                jsonArray.getJSONObject(i).get("msgCode").toString()
                jsonArray.getJSONObject(i).get("msgNature").toString()
                dispalyMessage(JSONArray().put(jsonArray.getJSONObject(i)))
            }
        }
    }

    /**
     * For each entry a sound plays, and then msgNature decides the rest. Info with body Load Start
     * opens a load, and Info with Load Stop closes it and hides the message panel. Any other Info
     * body, and every Warning, opens a dialog; other natures only play the sound. Keys are
     * case-sensitive, so MsgBody, msgNature, msgFlash and the others must match exactly.
     */
    private fun dispalyMessage(jsonArray: JSONArray) {
        if (jsonArray.length() > 0) {
            val length = jsonArray.length()
            for (i in 0 until length) {
                var voicefilename = jsonArray.getJSONObject(i).get("voiceFilename").toString()
                // The name is lowercased to match raw resource names. A value that prints as null,
                // in any case, falls back to beep.
                voicefilename = voicefilename.lowercase()
                var sound = 0
                if (voicefilename == "null") {
                    voicefilename = "beep"
                    sound = applicationContext.resources.getIdentifier(
                        voicefilename,
                        "raw",
                        applicationContext.packageName
                    )
                } else {
                    sound = applicationContext.resources.getIdentifier(
                        voicefilename,
                        "raw",
                        applicationContext.packageName
                    )
                }
                // The sound plays for every entry, before its nature is checked. A name with no raw
                // resource plays nothing, and each player is released when it is done.
                if (sound != 0) MediaPlayer.create(this, sound)?.run { setOnCompletionListener { it.release() }; start() }
                //################# START/STOP LOAD BUFFER #################
                if (jsonArray.getJSONObject(i).get("msgNature").toString()
                        .equals("Info", ignoreCase = true)
                ) {
                    if (jsonArray.getJSONObject(i).get("MsgBody").toString()
                            .equals("Load Stop", ignoreCase = true)
                    ) {
                        // This is a new main-thread scope, not lifecycleScope, so the body text is
                        // set and the panel hidden on the main thread. With msgFlash Y, in any
                        // case, the panel hides after five seconds; otherwise it hides at once.
                        CoroutineScope(Dispatchers.Main).launch {
                            binding.includeDialogLayout.tvMsgbody.setText(
                                jsonArray.getJSONObject(
                                    i
                                ).get("MsgBody").toString()
                            )
                            if (jsonArray.getJSONObject(i).get("msgFlash")
                                    .toString().equals("Y", ignoreCase = true)
                            ) {
                                delay(5000)
                                binding.includeDialogLayout.root.visibility = View.GONE
                            } else {
                                binding.includeDialogLayout.root.visibility = View.GONE
                            }
                        }
                        // A stop is saved only when a start has left a uuid in preferences. The
                        // row pairs that uuid and its start time with the current time and flag M.
                        val uuid = pref.uuidPref
                        if (uuid != null) {
                            dbHandler.saveTransactionData(
                                uuid,
                                "Tipper",
                                pref.starttimePref.toString(),
                                GetDeviceInfo.getDateTime(),
                                commonfun.regndeviceid,
                                jsonArray.getJSONObject(i).get("MsgBody").toString(),
                                "M"
                            )
                        }
                    } else if (jsonArray.getJSONObject(i).get("MsgBody").toString()
                            .equals("Load Start", ignoreCase = true)
                    ) {
                        // Load Start draws a UUID, removes its hyphens to leave 32 characters, and
                        // stores it with the start time in preferences, where a later Load Stop
                        // finds it. The row is saved with an empty end time and flag A.
                        val uid = UUID.randomUUID().toString().replace("-", "")
                        pref.uuidPref = uid
                        pref.starttimePref = GetDeviceInfo.getDateTime()
                        dbHandler.saveTransactionData(
                            uid,
                            "Tipper",
                            pref.starttimePref.toString(),
                            "",
                            commonfun.regndeviceid,
                            jsonArray.getJSONObject(i).get("MsgBody").toString(),
                            "A"
                        )
                    } else {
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
                //################# DISPLAY MSGCODE DIALOG #################
                if (jsonArray.getJSONObject(i).get("msgNature").toString()
                        .equals("Warning", ignoreCase = true)
                ) {
                    // An entry's nature cannot equal both Info and Warning, so at most one of the
                    // two branches runs for it.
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

    //################# SHOW MESSAGES ON DIALOG #################
    fun getDialog(
        msgType: String,
        msgBody: String,
        respType: String,
        isFlash: String,
        msgDesc: String,
        msgId: String
    ) {
        // The dialog is built and shown on lifecycleScope. It flashes only for YES, in any case:
        // both buttons are hidden and the dialog closes itself after five seconds. Otherwise
        // Cancel and OK both simply dismiss it. Unlike the Load Stop panel, Y alone does not count
        // as a flash here.
        lifecycleScope.launch {
            msgDialog = CommonFunction.msgDialog(
                this@BreakdownMaintenanceActivity,
                msgType,
                msgBody,
                respType
            )
            val dialog = msgDialog
            dialog.show()
            if (isFlash.equals("YES", ignoreCase = true)) {
                dialog.findViewById<Button>(R.id.cancel).visibility = View.GONE
                dialog.findViewById<Button>(R.id.ok).visibility = View.GONE
                delay(5000)
                dialog.dismiss()
            }
            //################# CANCEL MESSAGE DIALOG #################
            dialog.findViewById<Button>(R.id.cancel).setOnClickListener {
                dialog.dismiss()
            }
            //################# CLICK TO OK MESSAGE DIALOG #################
            dialog.findViewById<Button>(R.id.ok).setOnClickListener {
                dialog.dismiss()
            }
        }
    }

    /**
     * Finishing needs a connection and non-blank remarks. Remarks of three spaces trim to nothing
     * and only prompt for remarks, and null remarks text does nothing. With both in place, a
     * confirmation names the menu title and the machine, and OK starts OnClickFinishTask for the
     * tapped row.
     */
    override fun onClickFinish(position: Int, model: MaintenanceModel, view: View) {
        if (isConnected) {
            binding.remarks.text?.let {
                if (it.trim().isBlank()) {
                    CommonFunction.snackbar(binding.root, resources.getString(R.string.remarks))
                } else {
                    infodialog.show()
                    infodialog.findViewById<TextView>(R.id.tvdesc).setText(menutitle + " finished for " + model.machineno)
                    infodialog.findViewById<Button>(R.id.cancel).setOnClickListener {
                        infodialog.dismiss()
                    }
                    infodialog.findViewById<Button>(R.id.ok).setOnClickListener {
                        infodialog.dismiss()
                        lifecycleScope.launch {
                            OnClickFinishTask(this@BreakdownMaintenanceActivity, model)()
                        }
                    }
                }
            }
        } else {
            CommonFunction.snackbar(
                binding.root,
                resources.getString(R.string.no_internet_connection)
            )
        }
    }


    /**
     * Besides cancelling jobtimer, this closes the MQTT session; coroutines on lifecycleScope,
     * such as the polling loop, end with the activity on their own.
     */
    override fun onDestroy() {
        super.onDestroy()
        jobtimer?.cancel()
        mqttDisconnect()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
    }
}
