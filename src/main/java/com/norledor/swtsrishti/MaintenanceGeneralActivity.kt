/*
 * Drives a maintenance screen. It loads machine lists from the web API through Volley requests,
 * lets the worker pick a machine from a searchable list or by scanning a QR code, and posts start,
 * message and finish records to the same API. An MQTT connection delivers message batches, which
 * are filtered to this device and turned into sounds, a banner, dialogs and local transaction
 * rows. Network callbacks and coroutines in lifecycleScope share the machinedata and
 * maintenancemcdata lists and rebuild the adapters when those lists change. onCreate must run
 * first, because it sets binding, dbHelper, the loaders and menutitle, which every later callback
 * relies on.
 */
package com.norledor.swtsrishti

import android.Manifest
import android.Manifest.permission.CAMERA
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
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.Response
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.MapperFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.material.bottomsheet.BottomSheetBehavior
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
import com.norledor.global.getUrlApi
import com.norledor.global.log
import com.norledor.global.mqttHost
import com.norledor.global.mqttPassword
import com.norledor.global.mqttTopic
import com.norledor.global.mqttUserName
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
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray

/**
 * Implements the connectivity, MQTT UI, scanner and two adapter click interfaces, so this one
 * object receives connection changes, MQTT messages, scanned codes, taps on a machine row and taps
 * on a finish row.
 */
class MaintenanceGeneralActivity : DrawerActivity(), ConnectivityListener, UIUpdaterInterface,
    ScanQRDialogFragment.FragmentToActivity, MaintenanceMsgAdapter.OnClickListener,
    MaintenanceAdapter.OnClickListenerFinish {
    /**
     * Adapter for the finished-maintenance list. It is created only in setAdapterFinish, so it
     * stays unset until getMachineData has answered.
     */
    lateinit var adapterFinish: MaintenanceAdapter
    /**
     * Set to true after a service-vehicle code is scanned.
     */
    private var isEnableClick: Boolean = false
    private var jobtimer: Job? = null
    /**
     * Cleared before every scan and on the service scan button. sendInput reads it after
     * findMachine returns to choose between accepting the service vehicle and showing an error.
     */
    var ismachinefound = false
    /**
     * Chooses the branch in sendInput: true after the service-vehicle scan button, false after the
     * tipper scan button.
     */
    private var isServiceCar = false
    /**
     * Machines for the main list. Each tipper response clears and refills it, and a scanned tipper
     * code is searched in it by machine number.
     */
    val machinedata = ArrayList<FuelViewModel>()
    /**
     * Holds only rows whose STATUS is FINISH. getMachineData rebuilds it, and a successful final
     * save empties it.
     */
    val maintenancemcdata = ArrayList<MaintenanceModel>()

    /**
     * Service-vehicle records, appended by getServiceMachineData.
     */
    val svarraylist = ArrayList<DmsServiceVehicleModel>()
    /**
     * Shared Volley queue. Every request below is added to it through also { }.
     */
    private var queue = VolleySingleton.getInstance(this)
    lateinit var binding: ActivityMaintenanceGeneralBinding
    private lateinit var title: String
    lateinit var menutitle: String
    /**
     * GUID of the last tipper matched in sendInput.
     */
    private var tippermachineguid = ""
    var mqttManager: MQTTmanager? = null

    var servicemachineguid = ""
    /**
     * machineguid and machineno are set from the row chosen in bindMessageData.
     */
    var machineguid = ""
    var machineno = ""

    lateinit var dateTime: String
    lateinit var stopdateTime: String

    val arraylist = ArrayList<DmsTaskModel<Any>>()

    var machinetag = "TIPPER"
    var machine = ""
    /**
     * Starts as true, so onCreate tries the first loads. onConnectionState overwrites it with the
     * result of networkStatus, and onClickFinish refuses to finish while it is false.
     */
    var isConnected: Boolean = true
    var gtsTime = ""

    lateinit var messageadapter: DmsTaskCheckboxAdapter


    /**
     * Registered as a field initializer because AndroidX result launchers must be registered
     * before the activity is started. A grant starts EndlessService; a denial does nothing.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                // Permission is granted. Continue the action or workflow in your
                // app.
                actionOnService(Actions.START)
            }
        }
    /**
     * Recreated by setAdapter each time machinedata is reloaded.
     */
    lateinit var adapter: MaintenanceMsgAdapter
    lateinit var dbHelper: DatabaseHandler

    lateinit var socket: Socket
    /**
     * Maps the MQTT connection flag to a status text. updateStatusViewWith has an empty body here,
     * so the call changes nothing on screen.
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

    fun mqttConnect() {
        // The client id is built from the registered device id. For example, device id 42 gives
        // subscribe-42.
        val clientId = "subscribe-" + commonfun.regndeviceid
        val mqttConnectionParams =
            MQTTConnectionParams(clientId, mqttHost, mqttTopic, mqttUserName, mqttPassword)
        // The activity is passed as the UIUpdaterInterface, whose update and resetUIWithConnection
        // it implements.
        mqttManager = MQTTmanager(mqttConnectionParams, applicationContext, this)
        // connect runs on every onCreate; onDestroy calls mqttDisconnect for the same manager.
        mqttManager!!.connect()
    }

    fun mqttDisconnect() {
        // Errors from disconnect are logged and swallowed, so onDestroy still completes.
        try {
            mqttManager?.disconnect()
        } catch (ex: Exception) {
            Log.e("Disconnect Exception", ex.message.toString())
        }

    }

    /**
     * Receives an MQTT payload that must be a JSON array of objects with string values; any other
     * text makes JSONArray throw. The payload is parsed twice: JSONArray checks that it has at
     * least one element, then Jackson reads it into a list of maps. Only entries whose empDeviceid
     * equals this device's registration id are kept. For example, a batch with entries for devices
     * A and B, read on device B, passes just B's entry to messsageConfig. A missing empDeviceid
     * becomes the text null through toString.
     */
    override fun update(message: String) {
        val jsonArray = JSONArray(message)
        if (jsonArray.length() > 0) {
            val mapper = ObjectMapper()
            val inputQuery = mapper.readValue(
                message,
                object : TypeReference<List<Map<String, String>?>>() {}
            )
            val result =
                inputQuery?.filter { hashmap -> hashmap?.get("empDeviceid").toString() == commonfun.regndeviceid }
                    ?: return
            if (result.size > 0) {
                messsageConfig(result)
            }
        }
    }


    /**
     * Order matters here. binding must be inflated before any view is touched, and the loaders and
     * dbHelper must exist before the adapters and network calls that use them. setAdapter also
     * needs menutitle, which is read from the intent above it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMaintenanceGeneralBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        checkConnectionFunctionAndInterface()
        // loader covers the list loads; loaderNotCancellable covers message sending and the final
        // save.
        loader = CommonFunction.loaderDialog(binding.root.context)
        loaderNotCancellable = CommonFunction.loaderDialogNotCancellable(binding.root.context)
        dbHelper = DatabaseHandler(this, null)
        // Old records are pruned before setAdapter hands dbHelper to the list adapter.
        this.dbHelper.deleteOldRecords()
        // The MQTT connection starts in a coroutine, so onCreate does not wait for it. The status
        // is reset to Connected before connect is even called.
        lifecycleScope.launch {
            resetUIWithConnection(true)
            mqttConnect()
        }
        infodialog = CommonFunction.infoDialog(binding.root.context)
        commonfun.getActivationCRT(this)
        // A missing extra becomes the text null through toString instead of failing, so the
        // toolbar then shows null.
        title = intent.getStringExtra("title").toString()
        menutitle = intent.getStringExtra("menutitle").toString()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // From Android 13 the notification permission is checked first, and the foreground service
        // starts only once it is granted. On older versions it starts straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            askNotificationPermission()
        } else {
            actionOnService(Actions.START)
        }

        binding.tvEmployeeName.text = commonfun.empname
        binding.tvShift.text = pref.attnShiftPref
        // Runs in lifecycleScope, so the clock stops when the activity is destroyed. The Job is
        // kept in jobtimer.
        jobtimer = lifecycleScope.launch {
            tickCurrentDate(binding)
        }
        // Save stays disabled until a scan succeeds.
        toggleEnableDisable(false)
        // Service-vehicle scan. The mode is set before the scanner opens because sendInput reads
        // isServiceCar when the code comes back.
        binding.btnScanServiceMc.setOnClickListener {
            isServiceCar = true
            ismachinefound = false
            if (ContextCompat.checkSelfPermission(
                    this,
                    CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Request code 1 is the one onRequestPermissionsResult reacts to by opening the
                // scanner once it is granted.
                ActivityCompat.requestPermissions(this, arrayOf(CAMERA), 1)
            } else {
                openCamera()
            }
        }
        // The tipper scan uses the same camera request code 1 and the same scanner; only
        // isServiceCar differs.
        binding.btnScanTipper.setOnClickListener {
            isServiceCar = false
            if (ContextCompat.checkSelfPermission(
                    this,
                    CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(this, arrayOf(CAMERA), 1)
            } else {
                openCamera()
            }
        }
        binding.btnSave.setOnClickListener {

        }

        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        binding.recyclerview.addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
        )
        // setAdapter also attaches the search TextWatcher; setInit wires up the bottom sheet.
        setAdapter()
        setInit()
        // Runs before setUpActionBar, whose navigation click reads drawerList and drawerLayout.
        super.onCreateDrawer()
        setUpActionBar(title)

        // Only the connection state known at this moment decides whether loading starts. When
        // offline, only the snackbar is shown and no retry is scheduled here.
        if (isConnected) {
            // The three loads run in order, but each only enqueues a Volley request, so their
            // responses can arrive in any order. The loop then reloads the tipper list every 60000
            // ms and clears the search box, which runs the TextWatcher and so filters with an
            // empty string. lifecycleScope cancels the loop when the activity is destroyed.
            lifecycleScope.launch {
                getTipperExcavatorDetails()
                getServiceMachineData()
                getMachineData()
                while (true) {
                    delay(60000)
                    getTipperExcavatorDetails()
                    binding.search.setText("")
                }

            }
        } else {
            CommonFunction.snackbar(binding.root, resources.getString(R.string.no_internet_connection))
        }


        // Back never leaves directly: it asks for confirmation in infodialog, and only OK finishes
        // the activity.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    infodialog.show()
                    infodialog.findViewById<TextView>(R.id.tvdesc)
                        .setText(getResources().getString(R.string.homepage))
                    // The listeners are set again on each back press. setOnClickListener replaces
                    // the previous listener, so they do not stack.
                    val cancel = infodialog.findViewById<Button>(R.id.cancel)
                    cancel.setOnClickListener {
                        infodialog.dismiss()
                    }
                    val ok = infodialog.findViewById<Button>(R.id.ok)
                    ok.setOnClickListener {
                        infodialog.dismiss()
                        finish()
                    }
                }
            }
        )

    }
    /**
     * Builds a fresh MaintenanceMsgAdapter over machinedata and shows it in the list. It also adds
     * a TextWatcher to the search box. onTextChanged reads the adapter field at each edit, so
     * every edit is filtered by the newest adapter.
     */
    fun setAdapter() {
        adapter =
            MaintenanceMsgAdapter(machinedata, dbHelper, pref.attnShiftPref.toString(), menutitle, this)
        // Row taps come back to onClick.
        adapter.setOnClickListener(this)
        binding.recyclerview.adapter = adapter
        binding.search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                adapter.filter(s.toString())
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
    }

    /**
     * Runs after each getMachineData response. It attaches a new MaintenanceAdapter for the given
     * rows with a fall-down layout animation.
     */
    fun setAdapterFinish(maintenancemcdata: ArrayList<MaintenanceModel>) {
        binding.recyler.layoutManager = LinearLayoutManager(this)
        binding.recyler.addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
        )
        adapterFinish = MaintenanceAdapter(maintenancemcdata, false)
        // Finish taps come back to onClickFinish.
        adapterFinish.setOnClickListenerFinish(this)
        val animation =
            AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_fall_down)
        binding.recyler.layoutAnimation = animation
        binding.recyler.adapter = adapterFinish

    }

    /**
     * Turns the bottom sheet into a trigger. Dragging it opens BottomDialogFragment, guarded by
     * the shared CommonFunction.isOpen flag, and every slide event pulls the sheet back to
     * collapsed.
     */
    fun setInit() {
        val mBottomSheetBehavior: BottomSheetBehavior<*> =
            BottomSheetBehavior.from(binding.bottomSheet)
        mBottomSheetBehavior.setBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    // isOpen is set before show, so repeated drag events open only one dialog.
                    // Until something clears the flag, further drags open nothing.
                    if (!CommonFunction.isOpen) {
                        CommonFunction.isOpen = true
                        val detailsDialog =
                            BottomDialogFragment.newInstance()
                        detailsDialog.show(
                            supportFragmentManager,
                            BottomDialogFragment.TAG
                        )
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                mBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        })
    }

    /**
     * The toolbar gets the menu icon and a yellow background. Its navigation button closes the
     * drawer when drawerList is showing and opens it otherwise.
     */
    private fun setUpActionBar(title2: String) {
        mActionBarToolbar = getActionBarToolbar()
        tvTitle?.text = title2
        setSupportActionBar(mActionBarToolbar)
        mActionBarToolbar!!.setNavigationIcon(R.drawable.ic_baseline_menu_24)
        mActionBarToolbar!!.setBackgroundColor(
            resources.getColor(
                R.color.yellow,
                applicationContext.theme
            )
        )
        mActionBarToolbar!!.setNavigationOnClickListener {
            if (drawerList!!.isShown) {
                drawerLayout!!.closeDrawer(GravityCompat.START)
            } else {
                drawerLayout!!.openDrawer(GravityCompat.START)
            }
        }
    }

    /**
     * Passes this activity, as a ConnectivityListener, to checkConnection; onConnectionState is
     * the callback it implements.
     */
    fun checkConnectionFunctionAndInterface() {
        checkConnection(this)
    }


    /**
     * isConnected takes whatever networkStatus returns for the new state. That helper is also
     * given the Wi-Fi icon view.
     */
    override fun onConnectionState(state: ConnectionState) {
        isConnected =
            CommonFunction.networkStatus(state, imgViewWifi)
    }


    //----------scanner start----------------------------------
    fun openCamera() {
        // Both scan buttons open the same dialog with frmId tipper and camId 0, so only
        // isServiceCar tells the two scans apart. sendInput is the FragmentToActivity callback
        // that receives the scanned code.
        val bundle = Bundle()
        bundle.putString("frmId", "tipper")
        bundle.putInt("camId", 0)
        val fm = ScanQRDialogFragment()
        fm.setArguments(bundle)
        fm.show(supportFragmentManager, "FragmentDialog")
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1 with a first result of granted opens the scanner. A denial, or an
        // empty result from a cancelled request, does nothing.
        if (requestCode == 1 && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) openCamera()
    }

    /**
     * Handles a scanned code. In tipper mode the code must equal a machineNo in machinedata
     * exactly, including case. The first match stores its GUID, shows the number in green, stamps
     * dateTime, enables Save and, one second later, asks the server for that machine's maintenance
     * state. For example, scanning T-12 passes when machinedata holds T-12, but t-12 does not. In
     * service mode the lookup runs in findMachine on a background dispatcher, and the result is
     * read from ismachinefound after it returns.
     */
    override fun sendInput(input: String) {
        ismachinefound = false
        if (!isServiceCar) {
            GetDeviceInfo.playTone()
            var isMachinevalid = false
            // The loop stops at the first match. While machinedata is still empty because the
            // first load has not answered, every tipper scan is rejected.
            for (i in 0 until machinedata.size) {
                isMachinevalid = if (machinedata[i].machineNo == input) {
                    tippermachineguid = machinedata[i].machineGuid
                    true
                } else {
                    false
                }
                if (isMachinevalid) break
            }
            if (isMachinevalid) {
                binding.tipperNo.setText(input)
                dateTime = GetDeviceInfo.getCurrDateTime()

                machine = input
                binding.tipperNo.setTextColor(ContextCompat.getColor(applicationContext, R.color.LawnGreen))
                toggleEnableDisable(true)
                // The one-second delay runs in lifecycleScope, so it is dropped if the activity is
                // destroyed first.
                lifecycleScope.launch {
                    delay(1000)
                    getMaintenanceMachineData()
                }
            } else {
                SnackBar.error(binding.root, "Invalid Machine...", Snackbar.LENGTH_LONG)
                    .show()
            }
        } else {
            // The number is shown before validation, so an invalid code stays on screen next to
            // the error snackbar.
            binding.machineNo.setText(input)
            isEnableClick = true
            GetDeviceInfo.playTone()
            lifecycleScope.launch {
                // Dispatchers.Default keeps findMachine off the main thread. The coroutine resumes
                // on the main thread before it touches any views.
                withContext(Dispatchers.Default) {
                    findMachine(this@MaintenanceGeneralActivity, input)
                }
                if(ismachinefound) {
                    binding.machineNo.setText(input)
                    binding.machineNo.setTextColor(
                        ContextCompat.getColor(
                            applicationContext,
                            R.color.LawnGreen
                        )
                    )
                    lifecycleScope.launch {
                        loadTipperExcavatorDetails(this@MaintenanceGeneralActivity)
                    }
                    toggleEnableDisable(true)
                }else{
                    SnackBar.error(binding.root, "Invalid Machine...", Snackbar.LENGTH_LONG)
                        .show()
                }
            }


        }
    }

    //----------scanner end----------------------------------

    //----------api call start----------------------------

    internal fun getTipperExcavatorDetails() {
        try {

            // All list loads post to this same procdata endpoint and differ only in the request
            // class used.
            val baseurl = getUrlApi() + "mobiledata/procdata"
            TipperExcavatorDetailsRequest(baseurl,
                this,
                Response.Listener { response ->
                    loader.dismiss()
                    val mapper = ObjectMapper()
                    val res: List<Map<String, String>?>? = mapper.readValue(
                        response.toString(),
                        object : TypeReference<List<Map<String, String>?>>() {}
                    )
                    if (res != null) {
                        // The list is cleared only after the reply has parsed to a non-null list,
                        // so a reply that parses to null leaves the previous machines in place.
                        if (machinedata.size > 0) machinedata.clear()
                        res.forEach { item ->
                            item?.let {
                                loader.dismiss()
                                if (item["MACHINENO"].toString() != "") {
                                    machinedata.add(
                                        FuelViewModel(
                                            item["EMPLOYEENAME"].toString(),
                                            item["MACHINENO"].toString(),
                                            item["MACHINEGUID"].toString(),
                                            item["MACHINETAG"].toString(),
                                            item["DEVICEKEY"].toString(),
                                        )
                                    )
                                }
                            }
                        }
                        setAdapter()
                    }


                },
                Response.ErrorListener { error ->
                    loader.dismiss()

                }).also { queue.addToRequestQueue(it) }
        } catch (e: Exception) {

            loader.dismiss()
        }
    }


    /**
     * Turns the tapped row grey at once, shows the blocking loader, and waits two seconds before
     * sending the message for that machine. The row turns light green only when the server accepts
     * the message.
     */
    override fun onClick(position: Int, selectedmachine: FuelViewModel, view: View) {
        view.findViewById<LinearLayout>(R.id.main_layout)
            .setBackgroundColor(Color.LTGRAY)
        lifecycleScope.launch {
            loaderNotCancellable.show()
            delay(2000)
            bindMessageData(selectedmachine, view)
        }


    }

    /**
     * Picks the message code for the current menu and posts it for the selected machine. menutitle
     * maps to a MSGAPPEAR value, ignoring case: WGM to WGM, Scheduled to SMNT, Preventive to PMNT,
     * BreakDown to BDMNT. Any other title leaves the value empty. The locally stored message
     * master, a JSON array, is searched for entries whose MSGAPPEAR matches, and the MSGCODE of
     * the first one is sent to dataservice/savedata. For example, a menutitle of preventive
     * selects the first PMNT entry.
     */
    private fun bindMessageData(selectedmachine: FuelViewModel, view: View) {
        try {
            machineguid = selectedmachine.machineGuid
            machineno = selectedmachine.machineNo
            var msgAppear = ""
            if (menutitle.equals("WGM", ignoreCase = true)) {
                msgAppear = "WGM"
            }
            if (menutitle.equals("Scheduled", ignoreCase = true)) {
                msgAppear = "SMNT"
            }
            if (menutitle.equals("Preventive", ignoreCase = true)) {
                msgAppear = "PMNT"
            }
            if (menutitle.equals("BreakDown", ignoreCase = true)) {
                msgAppear = "BDMNT"
            }

            val msgdata = dbHandler.messageMasterInfo()
            val mapper = ObjectMapper()
            mapper.configure(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES, true)

            // Missing or empty master data just closes the loader, with no message to the user.
            if ((msgdata != null) && (msgdata.isNotEmpty()) && (msgdata.length > 0)) {
                val jsonData = mapper.readValue(
                    msgdata,
                    object : TypeReference<List<Map<String, Any>?>>() {}
                )
                // An entry without MSGAPPEAR gives the text null. With an unknown menutitle the
                // empty msgAppear matches nothing, so no request is sent.
                val result =
                    jsonData?.filter { hashmap -> hashmap?.get("MSGAPPEAR").toString().equals(msgAppear, ignoreCase = true) }
                if (result != null && result.size > 0) {
                    // When several entries share the same MSGAPPEAR, only the first is used.
                    var item = result.get(0)
                    val msgcode = item?.get("MSGCODE").toString()
                    val baseurl = getUrlApi() + "dataservice/savedata"
                    BindMessageStringRequest(
                        baseurl,
                        this,msgcode,
                        Response.Listener { response ->
                            loaderNotCancellable.dismiss()
                            // Success is judged only by the reply not containing the word Error;
                            // any other reply counts as sent.
                            if (response.toString().contains("Error").not()) {
                                SnackBar.success(binding.root, "Message sent to: " + selectedmachine.machineNo, Snackbar.LENGTH_LONG)
                                    .show()
                                // Signals through the shared CommonFunction.send_message value
                                // that a message went out.
                                CommonFunction.send_message.value = true
                                binding.btnScanTipper.isEnabled = true
                                view.findViewById<LinearLayout>(R.id.main_layout)
                                    .setBackgroundColor(
                                        ContextCompat.getColor(
                                            this,
                                            R.color.lightGreen
                                        )
                                    )
                                // Records shift, machine number and menu in the same
                                // DatabaseHandler that the list adapter was given.
                                dbHelper.insertOrUpdateRecord(pref.attnShiftPref.toString(),selectedmachine.machineNo, menutitle)
                            } else {
                                SnackBar.error(binding.root, response.toString(), Snackbar.LENGTH_LONG)
                                    .show()

                            }
                        },
                        Response.ErrorListener { error ->
                            loaderNotCancellable.dismiss()
                            alertDialog =  CommonFunction.showAlert(this,"Error",error.toString(),"Ok")
                            alertDialog.show()
                        }
                    ).also { queue.addToRequestQueue(it) }
                } else loaderNotCancellable.dismiss()
            } else loaderNotCancellable.dismiss()

        } catch (e: Exception) {
            loaderNotCancellable.dismiss()
            alertDialog = CommonFunction.showAlert(this,"Exception",e.toString(),"Ok")
            alertDialog.show()
        }
    }

    /**
     * Changes only whether Save is enabled; the scan buttons are left as they are.
     */
    private fun toggleEnableDisable(isenable:Boolean) {
        binding.btnSave.isEnabled = isenable
    }

    /**
     * If the permission is already granted, the service starts. If not, and no rationale is due,
     * the system prompt is launched and requestPermissionLauncher starts the service on a grant.
     * When a rationale should be shown, neither happens, so the service is not started from here.
     */
    private fun askNotificationPermission() {
        // This is only necessary for API level >= 33 (TIRAMISU)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) ==
                PackageManager.PERMISSION_GRANTED
            ) {
                actionOnService(Actions.START)
            } else if (!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                // Directly ask for the permission
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }


    /**
     * Sends the action name to EndlessService. A STOP for a service already recorded as STOPPED is
     * ignored. On Android 8 (API 26) and later, startForegroundService is used and the return
     * skips startService; below that, startService is used.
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
     * Loads service vehicles from procdata and appends one DmsServiceVehicleModel for each array
     * element. Every listed key must be present, since JSONObject.get throws for a missing key.
     */
    private fun getServiceMachineData() {
        // getMachineData shows the same loader, and each response dismisses it, so whichever reply
        // comes first hides it.
        loader.show()
        try {

            val baseurl = getUrlApi() + "mobiledata/procdata"
            ServiceMachineDataRequest(baseurl,
                this,
                Response.Listener { response ->
                    loader.dismiss()
                    if (response != null) {
                        val jsonobj = JSONArray(response)
                        for (i in 0 until jsonobj.length()) {

                            val jsonArray3 = jsonobj.getJSONObject(i)
                            svarraylist.add(
                                DmsServiceVehicleModel(
                                    jsonArray3.get("MACHINEGUID").toString(),
                                    jsonArray3.get("MACHINENO").toString(),
                                    jsonArray3.get("DOORNO").toString(),
                                    jsonArray3.get("REGISTRATIONNO").toString(),
                                    jsonArray3.get("MACHINEMODEL").toString(),
                                    jsonArray3.get("ENGINENO").toString(),
                                    jsonArray3.get("CHASSISNO").toString(),
                                    jsonArray3.get("GPSID").toString(),
                                    jsonArray3.get("MACHINETAG").toString(),
                                )
                            )
                        }
                    }
                },
                Response.ErrorListener { error ->
                    loader.dismiss()
                    alertDialog = CommonFunction.showAlert(this,"Error",error.toString(),"Ok")
                    alertDialog.show()

                }).also { queue.addToRequestQueue(it) }
        } catch (e: Exception) {

            loader.dismiss()
            alertDialog = CommonFunction.showAlert(this,"Exception",e.toString(),"Ok")
            alertDialog.show()
        }
    }
    /**
     * Asks procdata about the scanned tipper and reads only the first row. When its STATUS is
     * exactly START, the tipper field is cleared and saveData records the machine with operation
     * mode A. Any other status leaves the screen as it is. An empty array clears the field and
     * shows the invalid-machine snackbar. Parse errors inside the reply are shown in an alert.
     */
    private fun getMaintenanceMachineData() {

        try {

            val baseurl = getUrlApi() + "mobiledata/procdata"
            GetMaintenanceMachineStringRequest(baseurl,
                this,
                Response.Listener { response ->
                    if (response != null) try {
                        val jsonobj = JSONArray(response)
                        if (jsonobj.length() > 0) {
                            val jsonArray3 = jsonobj.getJSONObject(0)
                            if (jsonArray3.get("STATUS").toString() == "START") {
                                binding.tipperNo.setText("")
                                saveData(
                                    jsonArray3.get("COMPANYGUID").toString(),
                                    jsonArray3.get("EFFECTIVEDIVISIONGUID").toString(),
                                    jsonArray3.get("MACHINEGUID").toString(),
                                    "A"
                                )
                            }
                        } else {
                            binding.tipperNo.setText("")
                            val msg: String = resources.getString(R.string.invalidmachine)
                            CommonFunction.snackbar(binding.root, msg)

                        }

                    } catch (e: Exception) {
                        alertDialog = CommonFunction.showAlert(this,"Exception",e.toString(),"Ok")
                        alertDialog.show()
                    }
                },
                Response.ErrorListener { error ->

                    alertDialog =  CommonFunction.showAlert(this,"Error",error.toString(),"Ok")
                    alertDialog.show()

                }).also { queue.addToRequestQueue(it) }
        } catch (e: Exception) {


            alertDialog =  CommonFunction.showAlert(this,"Exception",e.toString(),"Ok")
            alertDialog.show()
        }
    }

    /**
     * Posts the company, division and machine GUIDs with the given operation mode to savedata. A
     * reply without the word Error that parses to a non-empty JSON array triggers
     * refreshMachineAfterSave one second later. Any other reply is ignored and shows no message.
     */
    private fun saveData(
        companyguid: String,
        divisionguid: String,
        machineguid: String,
        operationmode: String
    ) {

        try {

            val baseurl = getUrlApi() + "dataservice/savedata"
            SaveDataStringRequest(
                baseurl,
                companyguid,
                divisionguid,
                machineguid,
                this,
                operationmode,
                Response.Listener { response ->
                    if (response != null) {
                        if (response.toString().contains("Error").not()) {
                            val jsonobj = JSONArray(response)
                            if (jsonobj.length() > 0) {
                                lifecycleScope.launch {
                                    delay(1000)
                                    refreshMachineAfterSave(this@MaintenanceGeneralActivity)
                                }
                            }
                        }
                    }

                },
                Response.ErrorListener { error ->

                    alertDialog = CommonFunction.showAlert(this,"Error",error.toString(),"Ok")
                    alertDialog.show()

                }).also { queue.addToRequestQueue(it) }
        } catch (e: Exception) {

            alertDialog = CommonFunction.showAlert(this,"Exception",e.toString(),"Ok")
            alertDialog.show()
        }
    }

    /**
     * Loads maintenance rows and keeps in maintenancemcdata only those whose STATUS is FINISH,
     * ignoring case. For example, rows with START, finish and FINISH leave two entries. isNull(0)
     * is true both for an empty array and for a JSON null first element, and in either case the
     * old rows are kept.
     */
    internal fun getMachineData() {
        loader.show()
        try {

            val baseurl = getUrlApi() + "mobiledata/procdata"
            GetMachineDataStringRequest(baseurl,
                this,
                Response.Listener { response ->
                    loader.dismiss()
                    if (response != null) try {
                        val jsonobj = JSONArray(response)
                        if (jsonobj.isNull(0).not()) {
                            if (maintenancemcdata.size > 0) maintenancemcdata.clear()
                            for (i in 0 until jsonobj.length()) {

                                val jsonArray1 = jsonobj.getJSONObject(i)
                                if (jsonArray1.get("STATUS").toString()
                                        .equals("FINISH", ignoreCase = true)
                                ) {
                                    maintenancemcdata.add(
                                        MaintenanceModel(
                                            jsonArray1.get("ID").toString(),
                                            jsonArray1.get("COMPANYGUID").toString(),
                                            jsonArray1.get("EFFECTIVEDIVISIONGUID").toString(),
                                            jsonArray1.get("MACHINEGUID").toString(),
                                            jsonArray1.get("MACHINENO").toString(),
                                            jsonArray1.get("STARTDATETIME").toString(),
                                            jsonArray1.get("STARTEDBYGUID").toString(),
                                            jsonArray1.get("FINISHEDDATETIME").toString(),
                                            jsonArray1.get("FINISHEDBYGUID").toString(),
                                            jsonArray1.get("ACTIVITYTYPE").toString(),
                                            jsonArray1.get("SYSROWID").toString(),
                                            jsonArray1.get("MACHINETAG").toString(),
                                            jsonArray1.get("STATUS").toString(),

                                            )
                                    )
                                }
                            }


                        }
                        // The adapter is rebuilt and the follow-up refresh is scheduled even when
                        // no row passed the filter.
                        setAdapterFinish(maintenancemcdata)
                        lifecycleScope.launch {
                            delay(1000)
                            refreshTipperExcavatorAfterMachine(this@MaintenanceGeneralActivity)
                        }

                    } catch (e: Exception) {
                        alertDialog = CommonFunction.showAlert(this,"Exception",e.toString(),"Ok")
                        alertDialog.show()
                    }
                },
                Response.ErrorListener { error ->
                    loader.dismiss()
                    alertDialog =  CommonFunction.showAlert(this,"Error",error.toString(),"Ok")
                    alertDialog.show()
                }).also { queue.addToRequestQueue(it) }

        }catch (e:Exception){
            loader.dismiss()
            alertDialog = CommonFunction.showAlert(this,"Exception",e.toString(),"Ok")
            alertDialog.show()
        }
    }

    /**
     * Sends the finish record for one maintenance row. The blocking loader is shown first and
     * closed by either callback or by the catch. On a reply that parses with a non-null first
     * element, the remarks box is cleared, a success snackbar appears, and refreshMachineData runs
     * one second later.
     */
    internal fun finalsaveData(
        id: String,
        companyguid: String,
        divisionguid: String,
        machineguid: String,
        startedbyguid: String,
        sysrowid: String
    ) {
        loaderNotCancellable.show()
        try {

            val baseurl = getUrlApi() + "dataservice/savedata"
            FinalSaveStringRequest(baseurl,
                id,
                companyguid,
                divisionguid,
                machineguid,
                startedbyguid,
                sysrowid,
                this,
                Response.Listener { response ->
                    loaderNotCancellable.dismiss()
                    if (response != null) {
                        if (response.toString().contains("Error").not()) {
                            // maintenancemcdata is emptied before the reply array is checked, so
                            // it stays empty even when the first element is null and no refresh
                            // follows.
                            if (maintenancemcdata.size > 0) maintenancemcdata.clear()
                            val jsonobj = JSONArray(response)
                            if (jsonobj.isNull(0).not()) {
                                binding.remarks.text?.clear()
                                val msg: String = resources.getString(R.string.finished)
                                CommonFunction.snackbarSuccess(binding.root, msg)
                                lifecycleScope.launch {
                                    delay(1000)
                                    refreshMachineData(this@MaintenanceGeneralActivity)
                                }
                            }
                        }
                    }
                },
                Response.ErrorListener { error ->

                    loaderNotCancellable.dismiss()
                    alertDialog =  CommonFunction.showAlert(this,"Error",error.toString(),"Ok")
                    alertDialog.show()

                }).also { queue.addToRequestQueue(it) }
        } catch (e: Exception) {
            loaderNotCancellable.dismiss()
            alertDialog = CommonFunction.showAlert(this,"Exception",e.toString(),"Ok")
            alertDialog.show()
        }
    }
    //----------api call end------------------------------

    private fun messsageConfig(messageList : List<Map<String, Any>?>){
        // Each filtered MQTT entry is wrapped in a one-element JSONArray and passed to
        // dispalyMessage on its own, so sounds and dialogs run entry by entry in list order.
        val jsonArray = JSONArray(messageList)
        if (jsonArray.length() > 0) {
            for (i in 0 until jsonArray.length()) {
                val msgCode = jsonArray.getJSONObject(i).get("msgCode").toString()
                val msgNature = jsonArray.getJSONObject(i).get("msgNature").toString()
                dispalyMessage(JSONArray().put(jsonArray.getJSONObject(i)))
            }
        }
    }


    /**
     * Handles each entry by its nature. First the raw sound named by voiceFilename, lower-cased,
     * is played; an absent name reads as the text null and falls back to beep. Info entries split
     * three ways by MsgBody: Load Stop updates the banner and writes the stored transaction with
     * an end time, Load Start creates a new transaction, and any other body opens a dialog.
     * Warning entries always open a dialog. Entries of any other nature only play a sound. Every
     * key read must exist, or JSONObject.get throws.
     */
    private fun dispalyMessage(msgResponseList:JSONArray) {
        if (msgResponseList.length() > 0) {
            for (i in 0 until msgResponseList.length()) {
                //online bell sound
                var voicefilename =
                    msgResponseList.getJSONObject(i).get("voiceFilename").toString()
                        .lowercase(
                            Locale.ROOT
                        )
                var raw: Int
                if (voicefilename == "null") {
                    voicefilename = "beep"
                    raw = applicationContext.resources.getIdentifier(
                        voicefilename,
                        "raw",
                        applicationContext.packageName
                    )

                } else {
                    raw = applicationContext.resources.getIdentifier(
                        voicefilename,
                        "raw",
                        applicationContext.packageName
                    )
                }
                // An unknown name has no raw resource (identifier 0) and plays nothing.
                if (raw != 0) MediaPlayer.create(this, raw)?.run {
                    // The player releases itself when playback ends.
                    setOnCompletionListener { it.release() }
                    start()
                }

                // Info and Warning are tested in separate ifs, but each entry has one msgNature,
                // so at most one branch runs.
                if (msgResponseList.getJSONObject(i).get("msgNature").toString()
                        .equals("Info", ignoreCase = true)
                ) {
                    if (msgResponseList.getJSONObject(i).get("MsgBody").toString()
                            .equals("Load Stop", ignoreCase = true)
                    ) {
                        // The banner text is set and then hidden: after five seconds when msgFlash
                        // is Y (ignoring case), otherwise at once.
                        CoroutineScope(Dispatchers.Main).launch {
                            binding.includeDialogLayout.tvMsgbody.setText(
                                msgResponseList.getJSONObject(
                                    i
                                ).get("MsgBody").toString()
                            )
                            if (msgResponseList.getJSONObject(i).get("msgFlash").toString()
                                    .equals("Y", ignoreCase = true)
                            ) {
                                delay(5000)
                                binding.includeDialogLayout.root.visibility =
                                    View.GONE
                            } else {
                                binding.includeDialogLayout.root.visibility = View.GONE
                            }
                        }
                        // The stop row is written only when a transaction id is stored. It uses
                        // that same id, the saved start time, and the current time as the end.
                        val getuuid = pref.uuidPref
                        if (getuuid != null) {
                            dbHandler.saveTransactionData(
                                getuuid, "Tipper",
                                pref.starttimePref.toString(), GetDeviceInfo.getDateTime(),
                                commonfun.regndeviceid,
                                msgResponseList.getJSONObject(i).get("MsgBody")
                                    .toString(), "M"
                            )


                        }
                    } else {
                        if (msgResponseList.getJSONObject(i).get("MsgBody").toString()
                                .equals("Load Start", ignoreCase = true)
                        ) {

                            // A new id is a random UUID with its four dashes removed, leaving 32
                            // hex characters. The id and the start time are kept in preferences so
                            // a later Load Stop can reuse them.
                            val uuid = UUID.randomUUID().toString()
                            val id = uuid.replace("-", "")

                            pref.uuidPref = id
                            pref.starttimePref =
                                GetDeviceInfo.getDateTime()
                            // The start row is saved with an empty end time and type A.
                            dbHandler.saveTransactionData(
                                id, "Tipper",
                                pref.starttimePref.toString(), "",
                                commonfun.regndeviceid,
                                msgResponseList.getJSONObject(i).get("MsgBody").toString(),
                                "A"
                            )

                        } else {
                            // Any other Info body becomes a dialog built from the entry's nature,
                            // body, response type and flash setting.
                            val msgType =
                                msgResponseList.getJSONObject(i).get("msgNature").toString()
                            val msgBody =
                                msgResponseList.getJSONObject(i).get("MsgBody").toString()
                            val respType =
                                msgResponseList.getJSONObject(i).get("msgResType").toString()
                            val isFlash =
                                msgResponseList.getJSONObject(i).get("msgFlash").toString()
                            val msgDesc =
                                msgResponseList.getJSONObject(i).get("msgDesc").toString()
                            val msgId = msgResponseList.getJSONObject(i).get("msgId").toString()
                            getDialog(msgType, msgBody, respType, isFlash, msgDesc, msgId)
                        }
                    }
                }
                if (msgResponseList.getJSONObject(i).get("msgNature").toString()
                        .equals("Warning", ignoreCase = true)
                ) {
                    val msgType =
                        msgResponseList.getJSONObject(i).get("msgNature").toString()
                    val msgBody =
                        msgResponseList.getJSONObject(i).get("MsgBody").toString()
                    val respType =
                        msgResponseList.getJSONObject(i).get("msgResType").toString()
                    val isFlash =
                        msgResponseList.getJSONObject(i).get("msgFlash").toString()
                    val msgDesc =
                        msgResponseList.getJSONObject(i).get("msgDesc").toString()
                    val msgId = msgResponseList.getJSONObject(i).get("msgId").toString()
                    getDialog(msgType, msgBody, respType, isFlash, msgDesc, msgId)
                }
            }
        }
    }
  /**
   * Builds the message dialog and shows it from a lifecycleScope coroutine, so the flash wait can
   * suspend. When isFlash is YES (ignoring case), both buttons are hidden and the dialog closes
   * itself after 5000 ms. Otherwise it stays until OK or Cancel, and each of those just dismisses
   * it.
   */
  fun getDialog(
        msgType: String,
        msgBody: String,
        respType: String,
        isFlash: String,
        msgDesc: String,
        msgId: String) {
        lifecycleScope.launch {
            // Each call reassigns the shared msgDialog field.
            msgDialog = CommonFunction.msgDialog(
                this@MaintenanceGeneralActivity,
                msgType,
                msgBody,
                respType
            )
            with(msgDialog) {
                show()
                if (isFlash.equals("YES", ignoreCase = true)) {
                    findViewById<Button>(R.id.cancel).visibility = View.GONE
                    findViewById<Button>(R.id.ok).visibility = View.GONE
                delay(5000)
                    dismiss()
                }

                findViewById<Button>(R.id.cancel).setOnClickListener {
                   dismiss()

                }
                findViewById<Button>(R.id.ok).setOnClickListener {
                    dismiss()
                }
            }
        }
    }

    /**
     * Finishing a row needs a connection and non-blank remarks; remarks of only whitespace count
     * as blank. The confirmation reads menutitle, then finished for, then the machine number, for
     * example Preventive finished for T-12. OK hands the row to saveFinishedActivity in a
     * coroutine.
     */
    override fun onClickFinish(position: Int, model: MaintenanceModel, view: View) {
        if(isConnected) {
            // If the remarks text is null, nothing happens, not even the snackbar.
            binding.remarks.text?.let { remarks ->
                if (remarks.trim().isBlank()) {
                    CommonFunction.snackbar(binding.root, resources.getString(R.string.remarks))
                } else {
                    infodialog.show()
                    infodialog.findViewById<TextView>(R.id.tvdesc)
                        .setText(menutitle + " finished for " + model.machineno)
                    infodialog.findViewById<Button>(R.id.cancel).setOnClickListener {
                        infodialog.dismiss()
                    }
                    infodialog.findViewById<Button>(R.id.ok).setOnClickListener {
                        infodialog.dismiss()
                        lifecycleScope.launch {
                            saveFinishedActivity(this@MaintenanceGeneralActivity, model)
                        }

                    }
                }
            }
        }else{
            CommonFunction.snackbar(binding.root, resources.getString(R.string.no_internet_connection))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disconnects after super; errors are swallowed inside mqttDisconnect.
        mqttDisconnect()
    }
    override fun onPause() {
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
    }


}
