/*
 * Drives a screen where a scanned machine is confirmed, a tipper or excavator is picked from a
 * list to alert, then that machine is scanned and its meter readings and litres are checked and
 * saved. Network calls are Volley requests to the urlApi endpoints. Their listeners fill shared
 * fields such as machinedata, dbrowserarraylist, machinetype and the guid fields, then update
 * views. sendInput takes every QR result and branches on isFuelTipper, which is set by the scan
 * button that was pressed. An MQTT subscription feeds update, which keeps messages for this device
 * and shows dialogs, sounds or a timed ticker overlay. Clicking a list item sends an alert only
 * after a valid scan sets isEnableClick, and the tipper scan button is enabled only once that
 * alert succeeds.
 */
package com.norledor.swtsrishti

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Paint
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.Response.ErrorListener
import com.android.volley.Response.Listener
import com.android.volley.toolbox.StringRequest
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.MapperFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.robinhood.ticker.TickerUtils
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
import com.norledor.model.FuelViewModel
import com.norledor.myapplication.VolleySingleton
import com.norledor.swtsrishti.databinding.ActivityDieselBrowserBinding
import com.norledor.swtsrishti.fragment.ScanQRDialogFragment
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
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException

/**
 * Implements the callbacks for connectivity changes, the QR dialog result (sendInput), list item
 * clicks (onClick) and MQTT updates (update), plus MachineMessageSender, whose machineguid and
 * machineno properties are overridden below.
 */
class DieselBrowserActivity : DrawerActivity(), ConnectivityListener, ScanQRDialogFragment.FragmentToActivity,
    FuelMessageAdapter.OnClickListener, UIUpdaterInterface, MachineMessageSender {
    /**
     * Inflated first thing in onCreate; any view access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityDieselBrowserBinding
    /**
     * Obtained when the activity object is constructed, with the activity as context; every
     * request in this class is added to this one queue.
     */
    private var queue = VolleySingleton.getInstance(this)
    /**
     * Registered during construction, as the Activity Result API requires registration before the
     * activity is started; the callback starts the service only on a grant, and a denial does
     * nothing.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                actionOnService(Actions.START)
            }
        }
    /**
     * Gates onClick: only validMachine sets it true and only invalidmachine sets it false, so list
     * clicks stay refused until a scan of the refuelling machine matches.
     */
    var isEnableClick: Boolean = false
    /**
     * Mirrors the result of the last machine scan, written by validMachine and invalidmachine.
     */
    var isValidMachine: Boolean = false
    /**
     * Stays null until mqttConnect runs; mqttDisconnect checks for null before calling disconnect.
     */
    var mqttManager: MQTTmanager? = null
    /**
     * Replaced by setAdapter each time a list response arrives; the search watcher reads this
     * property, so it filters whichever adapter is current.
     */
    lateinit var adapter: FuelMessageAdapter
    var operationmode = "A"
    /**
     * Rebuilt from each getTipperExcavatorDetails response, leaving out rows with a blank
     * MACHINENO or the DBROWSER tag; sendInput searches it to find the scanned tipper's guid and
     * type.
     */
    val machinedata = arrayListOf<FuelViewModel>()
    /**
     * True after the tipper scan button and false after the machine scan button; sendInput uses it
     * to choose its branch.
     */
    var isFuelTipper: Boolean = false
    /**
     * Cleared on every scan and set in bindMessageData to the clicked machine's guid, so it names
     * the last alerted machine.
     */
    override var machineguid = ""
    /**
     * Set from the first machinedata entry whose machineNo equals the scanned tipper number; left
     * unchanged when nothing matches.
     */
    var tippermachineguid = ""
    override var machineno = ""
    /**
     * Holds the employeeTag of the matched tipper. "EXCAVATOR" disables KMR and forces it to 0,
     * and "TIPPER" makes KMR required; any other value skips the KMR checks in validateAll.
     */
    var machinetype = ""
    /**
     * Stamped with the device time when a tipper scan is accepted.
     */
    var startdateTime = ""
    /**
     * Reset before each tipper check and read after checkInputMachine returns, so a stale true
     * from an earlier scan cannot be used.
     */
    var ismachinefound = false
    /**
     * Sent as Empdeviceid in the message row built by saveDataMsgExecutor.
     */
    var empDeviceId = ""
    /**
     * Sent as Msgid by saveDataMsgExecutor; reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var msgUid: String
    /**
     * Filled by getServiceMachineData; in supervisor mode a scanned machine number must appear
     * here to be accepted.
     */
    val dbrowserarraylist = ArrayList<DmsServiceVehicleModel>()
    /**
     * Set true only inside the loop over a service-machine response, so it needs at least one row;
     * nothing in this class sets it back to false.
     */
    var supervisor: Boolean = false
    /**
     * hours, minutes and seconds are split from count by updateCounter for the ticker display.
     */
    var hours = 0
    var minutes = 0
    var seconds = 0
    /**
     * Seconds shown on the ticker overlay. Each tick of startUpdates increments it, and only the
     * flash Load Stop path resets it to 0.
     */
    var count = 0
    /**
     * The running counter coroutine; startUpdates cancels it before launching a new one, so at
     * most one counter ticks at a time.
     */
    var job: Job? = null
    /**
     * Setup order matters: the binding is inflated before any view is touched, and the loader
     * dialogs are created before the requests launched below can show or dismiss them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDieselBrowserBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Keeps the display awake while this window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON )
        CommonFunction.getActivationCRT(this@DieselBrowserActivity)
        checkConnectionFunctionAndInterface()
        // loader and loaderNotCancellable are shared by every request below; the second cannot be
        // dismissed by the user while a save is in progress.
        loader = CommonFunction.loaderDialog(binding.root.context)
        loaderNotCancellable = CommonFunction.loaderDialogNotCancellable(binding.root.context)
        infodialog = CommonFunction.infoDialog(binding.root.context)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        // From API 33 the background service starts only once POST_NOTIFICATIONS is held; on older
        // versions it starts straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            askNotificationPermission()
        } else {
            actionOnService(Actions.START)
        }

        // A preference holding the literal text "null" counts as no stored machine, so the field
        // is left empty.
        if (pref!!.machineNoPref != "null") {
            binding.machineNo.setText(pref!!.machineNoPref)
        } else {
            binding.machineNo.setText("")
        }

        // Only when no machine number was filled in is the service-machine list fetched; a
        // non-empty result turns on supervisor matching in sendInput.
        if (binding.machineNo.text.isEmpty()) {
            lifecycleScope.launch {
                getServiceMachineData()
            }
        }

        // Connects the MQTT client from a coroutine so onCreate does not wait on it; incoming
        // messages then reach update.
        lifecycleScope.launch {
            mqttConnect()

        }

        // The reading fields and Save stay disabled until a tipper scan succeeds, and tipper
        // scanning stays disabled until bindMessageData gets a successful reply.
        toggleEnableDisable(false)
        binding.btnScanTipper.setEnabled(false)
        // Machine scan: clearing isFuelTipper makes sendInput check the result against machineNo
        // or the supervisor list.
        binding.btnScannQR.setOnClickListener {
            isFuelTipper = false
            // Both scan buttons use request code 1, which onRequestPermissionsResult answers by
            // opening the camera once it is granted.
            if (ContextCompat.checkSelfPermission(
                    this@DieselBrowserActivity,
                    Manifest.permission.CAMERA
                )
                !=
                PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this@DieselBrowserActivity,
                    arrayOf(Manifest.permission.CAMERA), 1
                )
            } else {
                openCamera()
            }
        }

        // Tipper scan: sets isFuelTipper and clears ismachinefound so the coming check starts from
        // false.
        binding.btnScanTipper.setOnClickListener {
            isFuelTipper = true
            ismachinefound = false
            if (ContextCompat.checkSelfPermission(
                    this@DieselBrowserActivity,
                    Manifest.permission.CAMERA
                )
                !=
                PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this@DieselBrowserActivity,
                    arrayOf(Manifest.permission.CAMERA), 1
                )
            } else {
                openCamera()
            }
        }


        // Nothing is sent unless validateAll passes; the save itself runs in saveSelectedData
        // inside lifecycleScope.
        binding.btnSave.setOnClickListener {
            if (validateAll()) {
                lifecycleScope.launch {
                    saveSelectedData(this@DieselBrowserActivity)
                }
            }
        }

        // setUpActionBar runs after onCreateDrawer, and its navigation click uses drawerList and
        // drawerLayout.
        setInit()
        super.onCreateDrawer()
        setUpActionBar()
        commonfun.getActivationCRT(this@DieselBrowserActivity)
        // Only the layout manager and dividers are set here; the adapter is attached by setAdapter
        // when the first list response arrives.
        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        binding.recyclerview.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))

        // Fetches the machine list at once and then every 60000 ms (one minute), clearing the
        // search text after each refresh so the new list is shown unfiltered. The loop lives in
        // lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            getTipperExcavatorDetails()
            delay(60000)

            while(true)
            {
                getTipperExcavatorDetails()
                binding.search.setText("")
                delay(60000)
            }
        }

        // Back no longer closes the screen directly: a confirmation dialog appears, OK finishes
        // the activity and Cancel only dismisses the dialog.
        onBackPressedDispatcher.addCallback(this /* lifecycle owner */, object : OnBackPressedCallback(
            true /* enabled by default */
        ) {
            override fun handleOnBackPressed() {
                // Handle the back button event
                infodialog.show()
                val title = infodialog.findViewById<TextView>(R.id.tvdesc)
                // The dialog's buttons get new listeners on every back press, replacing the
                // previous ones.
                title.text =  resources!!.getString(R.string.homepage)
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
     * Wraps machinedata in a new adapter, routes item clicks to onClick and adds a search watcher
     * that filters on every keystroke.
     */
    fun setAdapter(){

        adapter = FuelMessageAdapter(machinedata)
        adapter.setOnClickListener(this)
        binding.recyclerview.adapter = adapter
        binding.search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //when text is modified
                adapter.filter(s.toString())

            }
            override fun afterTextChanged(s: Editable?) {}
        })

    }

    /**
     * The bottom sheet works as a trigger rather than a panel: dragging it opens
     * BottomDialogFragment and any slide snaps it back to collapsed.
     */
    private fun setInit() {
        val mBottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet)
        mBottomSheetBehavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_DRAGGING -> {
                        // The shared CommonFunction.isOpen flag keeps repeated drags from stacking
                        // several copies of the dialog.
                        if (!CommonFunction.isOpen) {
                            CommonFunction.isOpen = true
                            val detailsDialog: BottomDialogFragment =
                                BottomDialogFragment.newInstance()
                            detailsDialog.show(
                                supportFragmentManager, BottomDialogFragment.TAG
                            )
                        }
                    }

                    else -> {}
                }
            }

            // Forcing STATE_COLLAPSED on every slide callback keeps the sheet from ever expanding.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }

        })
    }

    /**
     * Sets up the toolbar with the screen title, menu icon, yellow background and a drawer toggle.
     */
    private fun setUpActionBar() {
        mActionBarToolbar = getActionBarToolbar()
        // tvTitle may be null, so the title is written only when the view exists.
        if (tvTitle != null) {
            tvTitle!!.text = "Diesel Browser"
        }
        setSupportActionBar(mActionBarToolbar)
        mActionBarToolbar!!.setNavigationIcon(R.drawable.ic_baseline_menu_24)
        mActionBarToolbar!!.setBackgroundColor(
            resources.getColor(
                R.color.yellow, applicationContext.theme
            )
        )
        mActionBarToolbar!!.setNavigationOnClickListener {
            // Opens or closes the drawer depending on whether the drawer list is currently shown.
            if (drawerList!!.isShown) {
                drawerLayout!!.closeDrawer(GravityCompat.START)
            } else {
                drawerLayout!!.openDrawer(GravityCompat.START)
            }
        }
    }

    /**
     * Registers this activity for connectivity callbacks, which arrive at onConnectionState.
     */
    private fun checkConnectionFunctionAndInterface() {
        checkConnection(this@DieselBrowserActivity)
    }

    /**
     * Shows each connectivity state change on the Wi-Fi icon.
     */
    override fun onConnectionState(state: ConnectionState) {
        CommonFunction.networkStatus(state, imgViewWifi)
    }

    /**
     * Opens the scanner dialog with frmId "dieselbrowser" and camId 0; the decoded text comes back
     * through sendInput.
     */
    fun openCamera() {
        val bundle = Bundle()
        bundle.putString("frmId", "dieselbrowser")
        bundle.putInt("camId", 0)

        var dialog = ScanQRDialogFragment()
        dialog.arguments = bundle
        dialog.show(
            supportFragmentManager,
            "FragmentDialog"
        )
    }

    /**
     * Only request code 1 with the first result granted opens the camera; a denial, or an empty
     * result array from a cancelled request (firstOrNull gives null), does nothing.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1 && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            openCamera()
        }
    }

    /**
     * Receives every QR result. machineguid and ismachinefound are cleared first so nothing from
     * an earlier scan carries over.
     */
    override fun sendInput(input: String) {
        machineguid = ""
        ismachinefound = false
        // Tipper branch: the number is shown at once and then checked off the main thread.
        if (isFuelTipper) {
            binding.tipperNo.setText(input)

            // withContext suspends until checkInputMachine finishes on Dispatchers.Default; the
            // rest of the block then resumes on lifecycleScope's main thread, where view updates
            // are allowed.
            lifecycleScope.launch {
                withContext(Dispatchers.Default) {
                    // runs in background thread without blocking the Main Thread
                    checkInputMachine(this@DieselBrowserActivity, input)
                }

                // Accepted tipper: stamps the start time, colours the number green, plays a tone
                // and enables the reading fields.
                if (ismachinefound) {
                    startdateTime = GetDeviceInfo.getCurrDateTime()
                    binding.tipperNo.setText(input)
                    binding.tipperNo.setTextColor(
                        ContextCompat.getColor(
                            applicationContext, R.color.LawnGreen
                        )
                    )
                    // ANDing with the inverted flag removes only the strike-through bit from
                    // machineNo and keeps its other paint flags.
                    binding.machineNo.paintFlags = binding.machineNo.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                    GetDeviceInfo.playTone()
                    toggleEnableDisable(true)

                    // A linear search; the first entry whose machineNo equals the scanned text
                    // supplies the tipper guid and machinetype, and with no match both keep their
                    // old values.
                    if (machinedata.size > 0) {
                        for (data in machinedata) {
                            if (binding.tipperNo.text.toString() == data.machineNo) {
                                tippermachineguid = data.machineGuid
                                machinetype = data.employeeTag
                                break
                            }
                        }
                    }
                    // Loads the opening KMR and HMR for this tipper, which validateAll later uses
                    // as lower bounds.
                    bindOpeningKmrHmr()
                }
                else {
                    // Rejected tipper: the number and machinetype are cleared so later validation
                    // cannot run against them.
                    binding.tipperNo.setText("") // invalid machine
                    machinetype = ""
                    SnackBar.error(
                        binding.root, "Invalid Machine / \n Already refilled in this shift ", Snackbar.LENGTH_LONG
                    ).show()
                }
            }
        } else {
            // Machine branch: the scan must match either the supervisor list or the machine number
            // already filled in.
            var isSupervisorDBrowserFound = false
            // Supervisor mode: the scan must equal a MACHINENO in the list, and the match's guid
            // is stored in preferences. If supervisor is true but the list is empty, neither
            // branch below runs.
            if (dbrowserarraylist.size > 0 && supervisor) {
                for (data in dbrowserarraylist) {
                    if (data.MACHINENO == input.toString()) {
                        isSupervisorDBrowserFound = true
                        pref!!.machineguidPref = data.MACHINEGUID
                        break
                    }
                }
                if (isSupervisorDBrowserFound) {
                    binding.machineNo.setText(input.toString())
                    validMachine()
                } else {
                    binding.machineNo.setText("")
                    invalidmachine()
                }

            }

            // Without supervisor mode the scan must equal the filled-in number exactly; with
            // machineNo "M12", a scan of "M12" is accepted but "m12" is rejected because == is
            // case-sensitive.
            if (!supervisor) {
                if (binding.machineNo.text.toString() == input.toString()) {
                    validMachine()
                } else {
                    invalidmachine()
                }
            }

        }
    }

    /**
     * Marks the scanned machine as confirmed: green text, strike-through removed, tone played and
     * list clicks enabled.
     */
    private fun validMachine() {
        isValidMachine = true
        binding.machineNo.setTextColor(
            ContextCompat.getColor(
                applicationContext, R.color.LawnGreen
            )
        )
        binding.machineNo.paintFlags = binding.machineNo.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        GetDeviceInfo.playTone()
        isEnableClick = true
    }

    /**
     * Marks the scan as rejected: red struck-through number, an error message and list clicks
     * disabled.
     */
    private fun invalidmachine() {
        isValidMachine = false
        SnackBar.error(binding.root, "Invalid Machine...", Snackbar.LENGTH_LONG).show()
        binding.machineNo.setTextColor(ContextCompat.getColor(applicationContext, R.color.Red))
        binding.machineNo.paintFlags = binding.machineNo.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        isEnableClick = false
    }

    /**
     * Reloads the list of machines that can be alerted. The response is read by Jackson as a list
     * of string maps, machinedata is rebuilt in place and a fresh adapter is attached; the error
     * listener leaves the old list as it was.
     */
    private fun getTipperExcavatorDetails() {
        try {
            val url = "${urlApi}mobiledata/procdata"
            val stringRequest: StringRequest = TipperExcavatorDetailsRequest(
                url,
                this@DieselBrowserActivity,
                Listener<String> { response ->
                    val mapper = ObjectMapper()
                    val jsonData: List<Map<String, String>?>? = mapper.readValue(
                        response.toString(),
                        object : TypeReference<List<Map<String, String>?>>() {})
                    jsonData?.let {
                        if (machinedata.size > 0) {
                            machinedata.clear()
                        }
                        jsonData.forEach { data ->
                            data?.let { obj ->
                                loader.dismiss()
                                // A missing key gives null, and null.toString() is the text
                                // "null", which passes the blank test; only an actual empty
                                // MACHINENO or the DBROWSER tag is dropped.
                                if (obj["MACHINENO"].toString() != "" && obj["EMPLOYEETAG"].toString() != "DBROWSER") {
                                    machinedata.add(
                                        FuelViewModel(
                                            obj["EMPLOYEETAG"].toString(),
                                            obj["MACHINENO"].toString(),
                                            obj["MACHINEGUID"].toString(),
                                            obj["IMEINO"].toString(),
                                            obj["DEVICEKEY"].toString()
                                        )
                                    )
                                }
                            }
                        }

                    }
                    // Runs on every response, even when the parsed list is null, so the adapter is
                    // always rebuilt from the current machinedata.
                    setAdapter()

                },
                ErrorListener {
                })
            queue.addToRequestQueue(stringRequest)
        } catch (ex: Exception) {

        }
    }


    /**
     * List item click: refused with a message until a machine scan has passed; otherwise the row
     * is shaded and the alert is sent.
     */
    override fun onClick(position: Int, selectedmachine: FuelViewModel, view: View) {

        if (isEnableClick) {
            Log.e("<<data>>", "" + selectedmachine.machineNo + "---" + selectedmachine.machineGuid)
            val mainLayout = view.findViewById<LinearLayout>(R.id.main_layout)
            mainLayout.setBackgroundColor(Color.LTGRAY)
            lifecycleScope.launch {
                // The loader shown here is dismissed when the request answers or fails, or at
                // once when no message is sent.
                loader.show()
                bindMessageData(selectedmachine)
            }
        } else {
            SnackBar.networkError(binding.root, "Scan first to enable alert", Snackbar.LENGTH_LONG)
                .show()
        }
    }

    /**
     * Records the clicked machine in machineguid and machineno, then reads the locally stored
     * message master, picks the DIESEL message and sends its MSGCODE with MessageDataRequest. Each
     * path ends by dismissing the loader that onClick showed.
     */
    private fun bindMessageData(selectedmachine: FuelViewModel) {
        try {

            machineguid = selectedmachine.machineGuid
            machineno = selectedmachine.machineNo

            val msgdata = dbHandler!!.messageMasterInfo()
            val mapper = ObjectMapper()
            // This setting only affects bean property names; map keys keep their case, so the
            // lookups below need the exact key names.
            mapper.configure(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES, true)
            if (msgdata != null && msgdata.length > 0) {

                val jsonData: List<Map<String, Any?>?>? = mapper.readValue(
                    msgdata,
                    object : TypeReference<List<Map<String, Any?>?>>() {}
                )
                // MSGAPPEAR is matched without regard to case, so "diesel" and "DIESEL" both
                // qualify.
                val filteredData: List<Map<String, Any?>?>? =
                    jsonData?.filter { map -> map?.get("MSGAPPEAR").toString().equals("DIESEL", true) }

                if (filteredData != null && filteredData.size > 0) {
                    // When several messages match, only the first one is used.
                    var map = filteredData[0]
                    val msgcode = map?.get("MSGCODE").toString()


                    val url = "${urlApi}dataservice/savedata"
                    val stringRequest: StringRequest = MessageDataRequest(
                        url,
                        this@DieselBrowserActivity,
                        msgcode,
                        Listener<String> { response ->
                            loader.dismiss()
                            Log.i("<<data>>", "response~" + response.toString())
                            // Success is judged by the body not containing "Error"; only then is
                            // send_message raised and tipper scanning enabled. A body such as
                            // "Error: x" just dismisses the loader.
                            if (!response.toString().contains("Error")) {
                                SnackBar.success(binding.root,
                                    "Message sent to: ${selectedmachine.machineNo}",
                                    Snackbar.LENGTH_LONG).show()
                                CommonFunction.send_message.value = true
                                binding.btnScanTipper.setEnabled(true)
                            }

                        },
                        ErrorListener { error ->
                            loader.dismiss()
                            alertDialog = CommonFunction.showAlert(
                                    this@DieselBrowserActivity, "Error", "" + error.toString(), "Ok"
                                )
                            alertDialog.show()
                        })
                    queue.addToRequestQueue(stringRequest)
                } else loader.dismiss()
            } else loader.dismiss()

        } catch (ex: Exception) {
            loader.dismiss()
            alertDialog = CommonFunction.showAlert(
                    this@DieselBrowserActivity, "Exception", "" + ex.toString(), "Ok"
                )
            alertDialog.show()
        }
    }

    /**
     * Turns the reading fields and Save on or off together. For an excavator KMR stays disabled
     * and focus moves to HMR instead of KMR.
     */
    private fun toggleEnableDisable(s: Boolean) {
        binding.apply {
            txtKMR.isEnabled = s
            txtHMR.isEnabled = s
            txtLitre.isEnabled = s
            btnSave.isEnabled = s
            if (s) txtKMR.requestFocus()
            if (machinetype == "EXCAVATOR") {
                txtKMR.isEnabled = false
                if (s) txtHMR.requestFocus()
            }
        }
    }

    private fun validateAll(): Boolean {
        try {
            binding.apply {

                // Excavators carry no KMR, so the field is set to "0" before it can be submitted.
                if (machinetype == "EXCAVATOR") {
                    txtKMR.setText("0")
                }
                if (machinetype == "TIPPER") {
                    if (txtKMR.text.toString().trim() == "") {
                        SnackBar.error(binding.root, "KMR not blank...", Snackbar.LENGTH_LONG)
                            .show()
                        return false
                    } else if (txtKMR.text.toString().trim().toDouble().toInt() <= 0) {
                        SnackBar.error(
                            binding.root, "KMR value should be greater than 0", Snackbar.LENGTH_LONG
                        ).show()
                        return false
                    }
                }
                if (txtHMR.text.toString().trim() == "") {
                    SnackBar.error(binding.root, "HMR not blank...", Snackbar.LENGTH_LONG).show()
                    return false
                } else if (txtHMR.text.toString().trim().toDouble().toInt() <= 0) {
                    SnackBar.error(
                        binding.root, "HMR value should be greater than 0", Snackbar.LENGTH_LONG
                    ).show()
                    return false
                }

                // The entered KMR may not fall below the opening KMR once both are truncated;
                // opening "120.9" and entered "120.1" both become 120 and pass. A blank opening
                // value skips this check.
                if (machinetype == "TIPPER") {
                    if (binding.txtOPENINGKMR.text.toString().trim() != "" && binding.txtKMR.text.toString()
                            .toDouble().toInt() < binding.txtOPENINGKMR.text.toString().toDouble()
                            .toInt()
                    ) {
                        SnackBar.error(binding.root, "Incorrect KMR", Snackbar.LENGTH_LONG).show()
                        return false;
                    }
                }
                // The HMR bound applies to every machine type, with the same truncation, and is
                // skipped when no opening HMR was loaded.
                if (binding.txtOPENINGHMR.text.toString().trim() != "" && binding.txtHMR.text.toString()
                        .toDouble().toInt() < binding.txtOPENINGHMR.text.toString().toDouble()
                        .toInt()
                ) {
                    SnackBar.error(binding.root, "Incorrect HMR", Snackbar.LENGTH_LONG).show()
                    return false;
                }
                // Litre uses the same blank and greater-than-zero checks as HMR, so "0.9"
                // truncates to 0 and is rejected.
                if (txtLitre.text.toString().trim() == "") {
                    SnackBar.error(binding.root, "Litre not blank...", Snackbar.LENGTH_LONG).show()
                    return false
                } else if (txtLitre.text.toString().trim().toDouble().toInt() <= 0) {
                    SnackBar.error(
                        binding.root, "Litre value should be greater than 0", Snackbar.LENGTH_LONG
                    ).show()
                    return false
                }
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
            alertDialog = CommonFunction.showAlert(this, "Exception", ex.toString(), "Ok")
            alertDialog.show()
            return false
        }
        return true
    }

    /**
     * A held permission starts the service at once; the rationale case does nothing; otherwise the
     * system prompt is launched and the launcher's callback starts the service if it is granted.
     */
    private fun askNotificationPermission() {
        // This is only necessary for API level >= 33 (TIRAMISU)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            when {
                ContextCompat.checkSelfPermission(
                    this, Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED -> {
                    actionOnService(Actions.START)
                }

                shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS) -> {
                }

                else -> {
                    // Directly ask for the permission
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        }
    }

    /**
     * A STOP sent to a stopped service is dropped. The action travels as the intent action name,
     * and on API 26+ startForegroundService is used, which requires the service to enter the
     * foreground soon after it starts.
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
     * Sends the refill with SaveRefillRequest behind the non-cancellable loader. On success it
     * continues to saveDataMsgExecutor; on any failure Save is enabled again so the user can
     * retry.
     */
    internal fun saveData() {
        loaderNotCancellable.show()
        try {

            this.let {

                val url = "${urlApi}dataservice/savedata"
                val stringRequest: StringRequest = SaveRefillRequest(
                    url,
                    this@DieselBrowserActivity,
                    Listener<String> { response ->
                        loaderNotCancellable.dismiss()
                        // As with the other saves, a body containing "Error" counts as failure and
                        // is shown to the user as it is.
                        if (!response.toString().contains("Error")) {
                            SnackBar.info(binding.root, "Save success", Snackbar.LENGTH_LONG)
                                .show()
                            saveDataMsgExecutor()


                        } else {
                            binding.btnSave.setEnabled(true)
                            loaderNotCancellable.dismiss()
                            SnackBar.error(binding.root, response.toString(), Snackbar.LENGTH_LONG)
                                .show()
                        }
                    },
                    ErrorListener { error ->
                        loaderNotCancellable.dismiss()
                        alertDialog = CommonFunction.showAlert(
                                it, "Error", "" + error.toString(), "Ok"
                            )
                        alertDialog.show()
                        binding.btnSave.setEnabled(true)
                    })
                queue.addToRequestQueue(stringRequest)

            }

        } catch (ex: Exception) {
            loaderNotCancellable.dismiss()
            alertDialog = CommonFunction.showAlert(
                    this@DieselBrowserActivity, "Exception", "" + ex.toString(), "Ok"
                )
            alertDialog.show()
            binding.btnSave.setEnabled(true)
        }
    }

    /**
     * Builds one row for GBL_MSGEXECUTOR with PROC_MSGEXECUTOR_B4_SAVE as the before-save step,
     * wraps it as {"value":[row]} and posts it, so a refill message follows a successful save.
     */
    private fun saveDataMsgExecutor() {
        loaderNotCancellable.show()
        var rows = ArrayList<HashMap<String, String>>()
        val mastermdo: HashMap<String, String> = HashMap()
        mastermdo["Id"] = ""
        mastermdo["Companyguid"] = pref!!.companyguidPref.toString()
        mastermdo["Divisionguid"] = pref!!.divisionguidPref.toString()
        mastermdo["Shift"] = pref!!.attnShiftPref.toString()
        mastermdo["Username"] = commonfun.empname
        mastermdo["Operationmode"] = "A"
        mastermdo["tableName"] = "GBL_MSGEXECUTOR"
        mastermdo["b4MainSave"] = "PROC_MSGEXECUTOR_B4_SAVE"
        mastermdo["afterMainSave"] = ""

        mastermdo["Sysrowid"] = ""
        mastermdo["Empdeviceid"] = empDeviceId
        mastermdo["Msgdsc"] = "DIESEL_REFILL"
        mastermdo["Msgcode"] = "0000"

        // msgUid must already be assigned here, or the lateinit read throws.
        mastermdo["Msgid"] = msgUid
        mastermdo["Msgnature"] = "INFO"
        mastermdo["Resptype"] = "YESNO"
        mastermdo["Msgbody"] =
            "Diesel Refilling ${binding.txtLitre.text.toString().trim()} Litre"
        mastermdo["Msgevent"] = "FORCE"
        mastermdo["Msgisflash"] = "NO"
        mastermdo["Msgtransmissiontype"] = "INDIVIDUAL"
        mastermdo["Msgresprequired"] = "YES"
        mastermdo["Voicefilename"] = ""

        val currDate = GetDeviceInfo.getCurrDate()
        mastermdo["Msgdate"] = currDate
        val dateTime = GetDeviceInfo.getDateTime()
        // Takes characters 8 to 13 of getDateTime, so that string needs at least 14 characters;
        // this runs before the try block below.
        val time = dateTime.substring(8, 14)
        mastermdo["Msgtime"] = time
        val eventtagId = UUID.randomUUID().toString()
        // A random UUID with its four hyphens removed, leaving 32 hex characters.
        mastermdo["Event_Tag"] = eventtagId.replace("-", "")
        mastermdo["Msgfrommobile"] = "Y"

        mastermdo["issession"] = "false"
        mastermdo["Se_Flag"] = "START"

        rows.add(mastermdo)

        val queryMap = HashMap<String, Any>()
        queryMap["value"] = rows

        val dataJSON: String
        val mapper = ObjectMapper()
        mapper.configure(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES, true)
        try {
            // Serialisation failures land in the catch below, which enables Save again and shows
            // the exception.
            dataJSON = mapper.writeValueAsString(queryMap)

            this.let {
                val url = "${urlApi}dataservice/savedata"
                val stringRequest: StringRequest = SaveDataMsgRequest(
                    url,
                    dataJSON,
                    Listener<String> { response ->
                        loaderNotCancellable.dismiss()

                        // On success the readings, litres and tipper number are cleared and the
                        // fields are disabled, so the next refill needs a new tipper scan; Save is
                        // enabled again on every outcome.
                        response?.let {
                            if (!response.toString().contains("Error")) {

                                binding.txtKMR.text?.clear()
                                binding.txtHMR.text?.clear()
                                binding.txtLitre.text?.clear()
                                binding.tipperNo.setText("")
                                binding.btnSave.setEnabled(true)
                                toggleEnableDisable(false)
                                SnackBar.info(binding.root, "Message sent", Snackbar.LENGTH_LONG)
                                    .show()

                            } else {
                                binding.btnSave.setEnabled(true)
                            }
                        }
                    },
                    ErrorListener { error ->
                        loaderNotCancellable.dismiss()
                        binding.btnSave.setEnabled(true)
                        alertDialog = CommonFunction.showAlert(
                                it, "Error", "" + error.toString(), "Ok"
                            )
                        alertDialog.show()
                    })
                queue.addToRequestQueue(stringRequest)

            }

        } catch (exe: Exception) {
            loaderNotCancellable.dismiss()
            binding.btnSave.setEnabled(true)
            alertDialog = CommonFunction.showAlert(
                    this@DieselBrowserActivity, "Exception", "" + exe.toString(), "Ok"
                )
            alertDialog.show()
        }
    }

    /**
     * Clears both opening fields before the request so that values from an earlier tipper never
     * limit the new one; on failure they stay blank and validateAll skips the bounds.
     */
    private fun bindOpeningKmrHmr() {
        try {

            binding.txtOPENINGHMR.setText("")
            binding.txtOPENINGKMR.setText("")
            val url = "${urlApi}mobiledata/procdata"
            val stringRequest: StringRequest = BindOpeningKmrHmrRequest(
                url,
                this@DieselBrowserActivity,
                Listener<String> { response ->
                    loader.dismiss()
                    val mapper = ObjectMapper()
                    // A body that is not a JSON list shows a toast and yields null, leaving the
                    // opening fields empty.
                    val jsonData: List<Map<String, String>?>? = try {
                        mapper.readValue(
                        response.toString(),
                        object : TypeReference<List<Map<String, String>?>>() {})
                    } catch (e: Exception) {
                        toast(this@DieselBrowserActivity, "Error in bindOpeningKmrHmr")
                        null
                    }
                    jsonData?.let {
                        // Each row overwrites the fields, so when several rows come back the last
                        // one wins.
                        jsonData.forEach { data ->
                            data?.let { obj ->
                                binding.txtOPENINGHMR.setText(obj["HMR"].toString())
                                binding.txtOPENINGKMR.setText(obj["KMR"].toString())

                            }
                        }

                    }
                },
                ErrorListener {
                    loader.dismiss()
                    toast(this@DieselBrowserActivity, "Error in bindOpeningKmrHmr")
                })
            queue.addToRequestQueue(stringRequest)
        } catch (ex: Exception) {
            loader.dismiss()
        }
    }

    /**
     * Loads the machines used for supervisor matching, parsed with org.json; each row becomes a
     * DmsServiceVehicleModel, and a reply with no rows leaves supervisor unchanged.
     */
    private fun getServiceMachineData() {

        loader.show()
        try {
            this.let {
                val url = "${urlApi}mobiledata/procdata"
                val stringRequest: StringRequest = ServiceMachineDataRequest(
                    url,
                    this@DieselBrowserActivity,
                    Listener<String> { response ->
                        loader.dismiss()
                        response?.let {
                            // JSONArray throws JSONException if the body is not an array, and
                            // JSONObject.get throws if a key is missing.
                            val jsonArray = JSONArray(response)
                            dbrowserarraylist?.let {
                                if (dbrowserarraylist.size > 0) {
                                    dbrowserarraylist.clear()
                                }
                            }

                            for (i in 0 until jsonArray.length()) {
                                val jsonObject = jsonArray.getJSONObject(i)
                                dbrowserarraylist?.add(
                                    DmsServiceVehicleModel(
                                        jsonObject.get("MACHINEGUID").toString(),
                                        jsonObject.get("MACHINENO").toString(),
                                        jsonObject.get("DOORNO").toString(),
                                        jsonObject.get("REGISTRATIONNO").toString(),
                                        jsonObject.get("MACHINEMODEL").toString(),
                                        jsonObject.get("ENGINENO").toString(),
                                        jsonObject.get("CHASSISNO").toString(),
                                        jsonObject.get("GPSID").toString(),
                                        jsonObject.get("MACHINETAG").toString()
                                    )
                                )
                                supervisor = true
                            }

                        }
                    },
                    ErrorListener { error ->
                        loader.dismiss()
                        alertDialog = CommonFunction.showAlert(
                                it, "Error", "" + error.toString(), "Ok"
                            )
                        alertDialog.show()
                    })
                queue.addToRequestQueue(stringRequest)
            }

        } catch (ex: Exception) {
            loader.dismiss()
            alertDialog = CommonFunction.showAlert(
                    this@DieselBrowserActivity, "Exception", "" + ex.toString(), "Ok"
                )
            alertDialog.show()
        }

    }


    override fun onStart() {
        super.onStart()

    }

    /**
     * The client id is "subscribe-" plus the registered device id, and passing this activity as
     * the UI updater routes incoming messages to update.
     */
    fun mqttConnect() {
        val clientId = "subscribe-${commonfun!!.regndeviceid}"
        val mqttConnectionParams = MQTTConnectionParams(
            clientId, mqttHost, mqttTopic, mqttUserName, mqttPassword
        )
        mqttManager = MQTTmanager(mqttConnectionParams, applicationContext, this)
        mqttManager!!.connect()
    }

    /**
     * Any disconnect exception is only logged, so teardown in onDestroy continues.
     */
    fun mqttDisconnect() {
        try {
            if (mqttManager != null) {
                mqttManager?.disconnect()
            }

        } catch (ex: Exception) {
            Log.e("Disconnect Exception", "" + ex.message)
        }
    }

    override fun updateStatusViewWith(status: String) {

    }

    override fun resetUIWithConnection(status: Boolean) {

    }

    /**
     * Parses the payload twice: once with org.json to reject an empty array, then with Jackson
     * into maps. Only entries whose empDeviceid equals this device's registered id are kept; a
     * payload that is not an array throws JSONException to the caller.
     */
    @Throws(JsonProcessingException::class, JSONException::class)
    override fun update(message: String) {
        Log.i("<<message123>>", "DieselBrowserActivity---" + message)

        val jsonArray = JSONArray(message)
        if (jsonArray.length() > 0) {
            val mapper = ObjectMapper()
            val jsonData: List<Map<String, Any?>?>? = mapper.readValue(
                message, object : TypeReference<List<Map<String, Any?>?>>() {}
            )
            // A missing empDeviceid prints as "null" and so is filtered out unless the device id
            // is that same text.
            val filteredData: List<Map<String, Any?>?>? = jsonData?.filter { map ->
                map?.get("empDeviceid").toString().equals(commonfun!!.regndeviceid)
            }

            filteredData?.let {
                if (filteredData.size > 0) {
                    messsageConfig(filteredData)
                }
            }
        }
    }

    @Throws(JSONException::class)
    private fun messsageConfig(filteredData: List<Map<String, Any?>?>) {
        // Converts the filtered maps back to a JSONArray because dispalyMessage reads its entries
        // with getJSONObject.
        val jsonArray = JSONArray(filteredData)
        if (jsonArray.length() > 0) {
            dispalyMessage(jsonArray)

        }
    }

    /**
     * For each entry, plays its sound first, then Info messages branch on the body ("Load Stop",
     * "Load Start" or other) and Warning messages go to getDialog; entries of any other nature
     * only play the sound.
     */
    @Throws(JSONException::class)
    private fun dispalyMessage(jsonArray: JSONArray) {
        if (jsonArray.length() > 0) {
            for (i in 0 until jsonArray.length()) {
                // The voice name is lowercased to match raw resource names, and a value that
                // prints as "null" falls back to the beep resource.
                var soundFile = jsonArray.getJSONObject(i).get("voiceFilename").toString()
                    .lowercase(Locale.ROOT)
                if (soundFile == "null") {
                    soundFile = "beep"

                }
                val soundId = applicationContext!!.resources.getIdentifier(
                    soundFile, "raw", applicationContext!!.packageName
                )
                // An unknown name has no raw resource (identifier 0) and plays nothing.
                if (soundId != 0) MediaPlayer.create(this@DieselBrowserActivity, soundId)?.run {
                    setOnCompletionListener { it.release() }
                    start()
                }
                // msgNature is compared without regard to case, so "INFO" and "info" both qualify.
                if (jsonArray.getJSONObject(i).get("msgNature").toString().equals("Info", true)) {

                    if (jsonArray.getJSONObject(i).get("MsgBody").toString()
                            .equals("Load Stop", true)
                    ) {
                        // Load Stop: the body is shown on the overlay, then the counter stops and
                        // the overlay hides, after 5 s when msgFlash is "Y" and at once otherwise.
                        CoroutineScope(Dispatchers.Main).launch {

                            binding.includeDialogLayout.tvMsgbody.setText(
                                jsonArray.getJSONObject(i).get("MsgBody").toString()
                            )
                            if (jsonArray.getJSONObject(i).get("msgFlash").toString()
                                    .equals("Y", true)
                            ) {
                                delay(5000)
                                stopUpdates()
                                binding.includeDialogLayout.root.visibility = View.GONE
                                count = 0;
                            } else {
                                stopUpdates()
                                binding.includeDialogLayout.root.visibility = View.GONE
                            }
                        }
                        // Records the stop against the id saved at Load Start, using the stored
                        // start time and the current time as the end; with no stored id nothing is
                        // written.
                        val uuid = pref!!.uuidPref
                        if (uuid != null) {
                            dbHandler!!.saveTransactionData(
                                uuid,
                                "Tipper",
                                pref!!.starttimePref.toString(),
                                GetDeviceInfo.getDateTime(),
                                commonfun!!.regndeviceid,
                                jsonArray.getJSONObject(i).get("MsgBody").toString(),
                                "M"
                            )
                        }

                    } else if (jsonArray.getJSONObject(i).get("MsgBody").toString()
                            .equals("Load Start", true)
                    ) {

                        // Load Start: a fresh 32-character id and the start time are stored in
                        // preferences so the matching Load Stop can find them, a row with an empty
                        // end time is saved, and the ticker overlay is shown.
                        val uuid = UUID.randomUUID().toString()
                        val id = uuid.replace("-", "")
                        pref!!.uuidPref = id
                        pref!!.starttimePref = GetDeviceInfo.getDateTime()
                        dbHandler!!.saveTransactionData(
                            id,
                            "Tipper",
                            pref!!.starttimePref.toString(),
                            "",
                            commonfun!!.regndeviceid,
                            jsonArray.getJSONObject(i).get("MsgBody").toString(),
                            "A"
                        )
                        displayTicker(
                            jsonArray.getJSONObject(i).get("msgNature").toString(),
                            jsonArray.getJSONObject(i).get("MsgBody").toString(),
                            jsonArray.getJSONObject(i).get("msgResType").toString(),
                            jsonArray.getJSONObject(i).get("msgFlash").toString()
                        )
                    } else {
                        // Any other Info body is shown as a dialog with its full message fields.
                        var msgNature = jsonArray.getJSONObject(i).get("msgNature").toString()
                        var msgBody = jsonArray.getJSONObject(i).get("MsgBody").toString()
                        var msgresptype = jsonArray.getJSONObject(i).get("msgResType").toString()
                        var msgisflash = jsonArray.getJSONObject(i).get("msgFlash").toString()
                        var msgdesc = jsonArray.getJSONObject(i).get("msgDesc").toString()
                        var msgid = jsonArray.getJSONObject(i).get("msgId").toString()
                        getDialog(
                            msgNature,
                            msgBody,
                            msgresptype,
                            msgisflash,
                            msgdesc,
                            msgid
                        )
                    }

                }
                // This check is separate from the Info check, but a nature cannot equal both
                // "Info" and "Warning", so at most one of them runs for an entry.
                if (jsonArray.getJSONObject(i).get("msgNature").toString()
                        .equals("Warning", true)
                ) {

                    var msgNature = jsonArray.getJSONObject(i).get("msgNature").toString()
                    var msgBody = jsonArray.getJSONObject(i).get("MsgBody").toString()
                    var msgresptype = jsonArray.getJSONObject(i).get("msgResType").toString()
                    var msgisflash = jsonArray.getJSONObject(i).get("msgFlash").toString()
                    var msgdesc = jsonArray.getJSONObject(i).get("msgDesc").toString()
                    var msgid = jsonArray.getJSONObject(i).get("msgId").toString()

                    getDialog(
                        msgNature,
                        msgBody,
                        msgresptype,
                        msgisflash,
                        msgdesc,
                        msgid
                    )
                }
            }
        }
    }


    /**
     * Shows a message dialog on the main thread. When isFlash is "YES" its buttons are hidden and
     * it dismisses itself after 5 s; the button listeners are attached only after that wait.
     */
    fun getDialog(
        msgType: String, msgBody: String, respType: String, isFlash: String, msgDesc: String,
        msgId: String
    ) {

        lifecycleScope.launch {
            msgDialog = CommonFunction.msgDialog(
                    this@DieselBrowserActivity,
                    msgType,
                    msgBody,
                    respType
                )
            val dialog = msgDialog
            dialog.show()
            if (isFlash.equals("YES", true)) {
                dialog.findViewById<Button>(R.id.cancel).visibility = View.GONE
                dialog.findViewById<Button>(R.id.ok).visibility = View.GONE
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
     * Shows the overlay with the message body and a running seconds counter. A flash message hides
     * it after 5 s in a child coroutine, and a respType of "NA" hides both buttons.
     */
    fun displayTicker(
        msgType: String, msgBody: String, respType: String, isFlash: String
    ) {
        CoroutineScope(Dispatchers.Main).launch { // Run In Main Thread
            binding.apply {
                includeDialogLayout.apply {
                    if (isFlash.equals("YES", true)) launch {
                        delay(5000)
                        root.visibility = View.GONE
                    }
                    if (respType.equals("NA", true)) {
                        ok.visibility = View.GONE
                        cancel.visibility = View.GONE
                    }

                    root.visibility = View.VISIBLE
                    // setOnClickListener also makes the view clickable, so the visible overlay
                    // takes taps without reacting to them.
                    root.setOnClickListener(null)
                    // Gives the counter view the digit characters it animates between.
                    tvdesc.setCharacterLists(TickerUtils.provideNumberList())
                    tvMsgbody.setText(msgBody)
                    // Restarts the counter, which continues from the current count, so a second
                    // Load Start without a flash Load Stop keeps counting from where it was.
                    startUpdates()
                    childLayout.background =
                        this@DieselBrowserActivity.getDrawable(R.drawable.dialog_bg)
                    ok.setOnClickListener { }
                    cancel.setOnClickListener { }
                }

            }

        }


    }

    // Function to start the coroutine that updates the counter
    fun startUpdates() {
        // Cancel the previous job if it's running
        stopUpdates()
        // Runs on a plain Main scope rather than lifecycleScope, so only stopUpdates or the limit
        // in updateCounter ends it.
        job = CoroutineScope(Dispatchers.Main).launch {

            while (true) {

                count++
                // Update the counter UI here
                updateCounter(count)
                delay(1000)
            }
        }
    }

    // Function to stop the coroutine that updates the counter
    fun stopUpdates() {
        job?.cancel()
        job = null
    }

    // Function to update the counter UI
    fun updateCounter(count: Int) {
        // For count 125 this gives 0 hours, 125 / 60 = 2 minutes and 125 % 60 = 5 seconds, shown
        // as 00:02:05.
        hours = count / 3600
        minutes = (count % 3600) / 60
        seconds = count % 60
        binding.includeDialogLayout.tvdesc.setText(String.format("%02d:%02d:%02d", hours, minutes, seconds))
        // At 133 the display reads 00:02:13 and the counter stops; count is left at 133.
        if(count >=133)
        {
            stopUpdates()
        }

    }




    override fun onPause() {
        super.onPause()
    }

    /**
     * Disconnects the MQTT client once the activity goes away, so no further messages reach
     * update.
     */
    override fun onDestroy() {
        super.onDestroy()
        mqttDisconnect()

    }

}
