/*
 * Runs a screen where an operator scans machine QR codes, sends a message to a tapped tipper,
 * starts a maintenance entry for a scanned tipper and finishes listed entries after a checklist
 * and remarks. onCreate connects to MQTT and starts a background service and a clock. It then
 * loads the tipper, service-machine and maintenance lists from one procdata endpoint through
 * Volley, and reloads the tippers every minute. Each scan arrives in sendInput, where
 * isServiceCar, set by the button pressed, picks the list to match against. Broker messages flow
 * through update, messsageConfig and dispalyMessage, which play a sound and then show or record
 * each message meant for this device.
 */
package com.norledor.swtsrishti

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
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
import com.norledor.adapter.MachineDetailsAdapter
import com.norledor.adapter.MaintenanceAdapter
import com.norledor.background_task.Actions
import com.norledor.background_task.EndlessService
import com.norledor.background_task.ServiceState
import com.norledor.background_task.getServiceState
import com.norledor.db.DatabaseHandler
import com.norledor.fragment.BottomDialogFragment
import com.norledor.fragment.DmsChecklistFragment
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
import com.norledor.model.DmsCheckListRadioModel
import com.norledor.model.DmsServiceVehicleModel
import com.norledor.model.DmsTaskModel
import com.norledor.model.MachineDetailsModel
import com.norledor.model.MaintenanceModel
import com.norledor.myapplication.VolleySingleton
import com.norledor.swtsrishti.databinding.ActivityDmsNewBinding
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
import org.json.JSONObject

/**
 * Implements the callbacks of the scanner dialog, both list adapters, the checklist fragment, the
 * connectivity listener and the MQTT manager. All of them report back into this one activity and
 * read or change its shared fields.
 */
class DmsNewActivity : DrawerActivity(), ConnectivityListener, UIUpdaterInterface,
    ScanQRDialogFragment.FragmentToActivity, MachineDetailsAdapter.OnClickListener,
    MaintenanceAdapter.OnClickListener, MaintenanceAdapter.OnClickListenerFinish,
    DmsChecklistFragment.FragmentToActivity, MachineMessageSender {

    /**
     * Replaced by onConnectionState. It starts true, so the first loads in onCreate run unless a
     * state has already set it false. It is checked before those loads, before opening a checklist
     * and before finishing an entry.
     */
    var isConnected: Boolean = true
    lateinit var binding: ActivityDmsNewBinding
    lateinit var dbHelper: DatabaseHandler
    /**
     * Tippers whose ISDMSDONE is N, rebuilt by getTipperExcavatorDetails. sendInput checks tipper
     * scans against machineNo here, and the search box filters the adapter built over it.
     */
    val machinedata = ArrayList<MachineDetailsModel>()
    /**
     * Entries with status FINISH from getMachineData, shown in the lower list.
     * updateMaintenanceData empties it once a finish is accepted.
     */
    val maintenancemcdata = ArrayList<MaintenanceModel>()
    public lateinit var adapter: MachineDetailsAdapter
    lateinit var adapterFinish: MaintenanceAdapter
    /**
     * Filled by getServiceMachineData, which appends one model per returned row.
     */
    val svarraylist = ArrayList<DmsServiceVehicleModel>()
    private lateinit var title: String
    /**
     * Shared Volley queue; every request in this class is added to it.
     */
    private var queue = VolleySingleton.getInstance(this)
    lateinit var menutitle: String
    /**
     * GUID of the tipper that the last matching tipper scan found. A scan that doesn't match
     * leaves it as it was.
     */
    private var tippermachineguid: String = ""
    var servicemachineguid = ""
    /**
     * Set by bindMessageData from the tapped row before the send request is built, as the values
     * this activity exposes as a MachineMessageSender. They stay set even when nothing is sent.
     */
    override var machineguid = ""
    override var machineno = ""
    val arraylist = ArrayList<DmsTaskModel<Any>>()
    /**
     * Code of the last tipper scan that matched, stored together with its scan time in dateTime.
     */
    var machine = ""
    var gtsTime = ""
    /**
     * Picks which branch of sendInput handles the next scan result. The service-machine button
     * sets it to true and the tipper button sets it to false.
     */
    private var isServiceCar = false
    lateinit var socket: Socket
    lateinit var dateTime: String
    lateinit var stopdateTime: String
    /**
     * Cleared before each scan and read after the match step in sendInput, to decide whether the
     * scanned service machine is accepted.
     */
    var ismachinefound: Boolean = false

    lateinit var messageadapter: DmsTaskCheckboxAdapter
    /**
     * Null until mqttConnect runs; mqttDisconnect checks it before disconnecting.
     */
    var mqttManager: MQTTmanager? = null
    private var isEnableClick = false
    /**
     * Lets only one finish flow run at a time. onClickFinish sets it. It is cleared when the
     * confirm dialog is declined, when no checklist rows come back, on any error or exception, and
     * once the update request gets a non-null answer.
     */
    var isFinishFromLowerListClicked: Boolean = false

    /**
     * Entry last opened in the checklist dialog by onClick. It is lateinit, so reading it before
     * any tap throws.
     */
    lateinit var maintenanceModel : MaintenanceModel

    /**
     * The clock coroutine. It is launched on a scope of its own rather than lifecycleScope, so
     * onDestroy has to cancel it.
     */
    private var jobtimer: Job? = null


    /**
     * Sets up dialogs, MQTT, the background service, the clock, the scan buttons, the lists and
     * back handling, then starts the data loads. The order matters: dbHelper must exist before
     * setAdapter passes it to MachineDetailsAdapter, and the loader dialogs must exist before the
     * first load shows one.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDmsNewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        checkConnectionFunctionAndInterface()
        dbHelper = DatabaseHandler(this, null)
        dbHelper.deleteOldRecords()
        loader = CommonFunction.loaderDialog(binding.root.context)
        loaderNotCancellable =
            CommonFunction.loaderDialogNotCancellable(binding.root.context)
        infodialog = CommonFunction.infoDialog(binding.root.context)
        infoscrolldialog = CommonFunction.infoScrollDialog(binding.root.context)

        commonfun.getActivationCRT(this)

        // A missing extra gives the text "null" here, since toString on a null String? returns
        // "null".
        title = intent.getStringExtra("title").toString()
        menutitle = intent.getStringExtra("menutitle").toString()


        // The status is reported as connected before the broker connect is started; mqttConnect
        // itself makes no suspending call.
        lifecycleScope.launch {
            resetUIWithConnection(true)
            mqttConnect()
        }

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // From Android 13 posting notifications needs a runtime grant, so the service start waits
        // on that permission. On older versions the service starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            askNotificationPermission()
        } else {
            actionOnService(Actions.START)
        }

        // Resets the shared JSON holders in CommonFunction so that content left from an earlier
        // use isn't carried into this screen.
        CommonFunction.jsonArray = JSONArray()
        CommonFunction.jsonObjectvalue = JSONObject()

        binding.tvEmployeeName.text = commonfun.empname
        binding.tvShift.text = pref.attnShiftPref


        // tickCurrentDate is handed the binding and runs on the main dispatcher until jobtimer is
        // cancelled.
        jobtimer = CoroutineScope(Dispatchers.Main).launch {
            tickCurrentDate(binding)
        }

        // Save stays disabled until a scan matches a tipper or a service machine.
        toggleEnableDisable(false)

        // ismachinefound is cleared first, so a match from an earlier scan can't count for this
        // one. Without the camera grant the request uses code 1, and onRequestPermissionsResult
        // answers that code by opening the scanner.
        binding.btnScanServiceMc.setOnClickListener {
            isServiceCar = true
            ismachinefound = false
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.CAMERA
                    ),
                    1
                )
            } else {
                openCamera()
            }
        }


        // Same permission path as the service button, but the result is checked against the tipper
        // list.
        binding.btnScanTipper.setOnClickListener {
            isServiceCar = false
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.CAMERA
                    ),
                    1
                )
            } else {
                openCamera()
            }
        }

        binding.btnSave.setOnClickListener {

        }


        // The layout manager and divider are set once here. setAdapter only swaps adapters, so a
        // reload can call it without adding another divider.
        binding.recyclerview.layoutManager =
            LinearLayoutManager(this@DmsNewActivity)
        binding.recyclerview.addItemDecoration(
            DividerItemDecoration(
                this@DmsNewActivity,
                DividerItemDecoration.VERTICAL
            )
        )

        setAdapter()
        setInit()

        // setUpActionBar's navigation handler dereferences drawerList and drawerLayout with !!, so
        // they must be set by the time the icon is tapped.
        super.onCreateDrawer()
        setUpActionBar(title)


        // The three loads are called in order, but each only queues a request, so their replies
        // can arrive in any order. If not connected at this point, no load and no refresh loop
        // start for this activity instance.
        if (isConnected) {
            lifecycleScope.launch {
                getTipperExcavatorDetails()
                getServiceMachineData()
                getMachineData()
                // Reloads tippers every 60000 ms, which is one minute. It also clears the search
                // box, and through the TextWatcher that filters with an empty string. The loop
                // ends when lifecycleScope is cancelled on destroy.
                while (true) {
                    delay(60000)
                    getTipperExcavatorDetails()
                    binding.search.setText("")
                }
            }
        } else {
            CommonFunction.snackbar(
                binding.root,
                resources.getString(R.string.no_internet_connection)
            )
        }

        // Back asks for confirmation in the info dialog, and only OK finishes the activity. The
        // button handlers are set again each time the dialog opens, replacing the earlier ones.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                infodialog.show()
                val desc = infodialog.findViewById<TextView>(R.id.tvdesc)
                desc.text = resources.getString(R.string.homepage)
                val cancel = infodialog.findViewById<Button>(R.id.cancel)
                cancel.setOnClickListener {
                    infodialog.dismiss()
                }
                val ok = infodialog.findViewById<Button>(R.id.ok)
                ok.setOnClickListener {
                    infodialog.dismiss()
                    this@DmsNewActivity.finish()
                }
            }
        })

    }

    /**
     * Builds a new MachineDetailsAdapter over machinedata, makes this activity its click listener
     * and installs it. getTipperExcavatorDetails calls this after every successful parse.
     */
    fun setAdapter() {
        adapter = MachineDetailsAdapter(
            machinedata,
            dbHelper,
            pref.attnShiftPref.toString(),
            menutitle,
            this@DmsNewActivity
        )
        adapter.setOnClickListener(this)
        binding.recyclerview.setAdapter(adapter)

        // Custom TextWatcher for search functionality
        binding.search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Reads the adapter field when the text changes, so it filters whichever adapter
                // was installed last.
                adapter.filter(s.toString()) // Filter adapter whenever text changes
            }

            override fun afterTextChanged(s: Editable?) {}
        })


    }



    /**
     * Installs a MaintenanceAdapter with isCheckList set over the given list. Its open callback
     * and finish callback both go to this activity, and the list plays a fall-down animation when
     * it is laid out.
     */
    fun setAdapterFinish(maintenancemcdata: ArrayList<MaintenanceModel>) {
        binding.recyler.layoutManager =
            LinearLayoutManager(this@DmsNewActivity)
        binding.recyler.addItemDecoration(
            DividerItemDecoration(
                this@DmsNewActivity,
                DividerItemDecoration.VERTICAL
            )
        )
        adapterFinish =
            MaintenanceAdapter(maintenancemcdata, isCheckList = true)

        adapterFinish.setOnClickListener(this)
        adapterFinish.setOnClickListenerFinish(this)
        val controller = AnimationUtils.loadLayoutAnimation(
            this@DmsNewActivity,
            R.anim.layout_animation_fall_down
        )
        binding.recyler.layoutAnimation = controller
        binding.recyler.setAdapter(adapterFinish)
    }

    /**
     * Makes the bottom sheet a trigger rather than a panel. Dragging it opens
     * BottomDialogFragment, and each slide sets the sheet back to collapsed.
     */
    fun setInit() {
        val mBottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet)

        mBottomSheetBehavior.setBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // CommonFunction.isOpen is shared. While it is true, further drags don't show
                    // a second dialog.
                    BottomSheetBehavior.STATE_DRAGGING -> {
                        if (!CommonFunction.isOpen) {
                            CommonFunction.isOpen = true
                            val detailsDialog: BottomDialogFragment =
                                BottomDialogFragment.newInstance()
                            detailsDialog.show(
                                supportFragmentManager,
                                BottomDialogFragment.TAG
                            )
                        }
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                mBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        })
    }

    /**
     * The navigation icon toggles the drawer, taking a shown drawerList to mean the drawer is
     * open.
     */
    private fun setUpActionBar(title: String) {
        mActionBarToolbar = getActionBarToolbar()

        tvTitle?.text = title
        setSupportActionBar(mActionBarToolbar)
        mActionBarToolbar!!.setNavigationIcon(R.drawable.ic_baseline_menu_24)
        mActionBarToolbar!!.setBackgroundColor(
            resources.getColor(R.color.yellow, applicationContext.theme)
        )
        mActionBarToolbar!!.setNavigationOnClickListener {
            //is drawer open or not
            if (drawerList!!.isShown) {
                drawerLayout!!.closeDrawer(GravityCompat.START)
            } else {
                drawerLayout!!.openDrawer(GravityCompat.START)
            }
        }
    }

    fun checkConnectionFunctionAndInterface() {
        checkConnection(this)
    }


    fun mqttConnect() {

        // The client id is "subscribe-" plus the registered device id; for example, device id D1
        // gives "subscribe-D1".
        val connectionParams= MQTTConnectionParams(
            "subscribe-${commonfun.regndeviceid}",
            mqttHost,
            mqttTopic,
            mqttUserName,
            mqttPassword
        )

        // The manager is handed this activity as its UIUpdaterInterface, whose update and
        // resetUIWithConnection are overridden below.
        mqttManager= MQTTmanager(connectionParams,applicationContext,this@DmsNewActivity)
        mqttManager!!.connect()
    }

    /**
     * Any exception from disconnect is logged and swallowed, so onDestroy still finishes.
     */
    fun mqttDisconnect() {
        try {
            if (mqttManager != null) {
                mqttManager!!.disconnect()
            }
        } catch (e: java.lang.Exception) {
            Log.e("Disconnect Exception", e.message.toString())
        }
    }

    /**
     * The returned flag replaces isConnected; the wifi image view is passed along with the state.
     */
    override fun onConnectionState(state: ConnectionState) {
        isConnected = CommonFunction.networkStatus(state, imgViewWifi)
    }


    /**
     * Both scan buttons open the same dialog, with frmId "tipper" and camId 0. The result comes
     * back through sendInput, and the isServiceCar value set just before decides how it is read.
     */
    fun openCamera() {
        val bundle = Bundle()
        bundle.putString("frmId", "tipper")
        bundle.putInt("camId", 0)

        val dialog = ScanQRDialogFragment()
        dialog.arguments = bundle
        dialog.show(this@DmsNewActivity.supportFragmentManager, "FragmentDialog")
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 1 is the one used by both scan buttons; the scanner opens only once the
        // camera is granted.
        if (requestCode == 1 && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            openCamera()
        }
    }

    /**
     * Tipper codes must equal a machineNo in machinedata. A match turns the field green, stamps
     * dateTime and enables save, then the maintenance record is requested after one second.
     * Service codes are shown at once, matched off the main thread, and on a match turn green,
     * send the tipper details and enable save.
     */
    override fun sendInput(input: String) {
        ismachinefound = false
        if (!isServiceCar) {

            GetDeviceInfo.playTone()

            var isMachinevalid = false
            // The comparison is case-sensitive, so "t12" doesn't match "T12". The loop stops at
            // the first match and keeps that row's GUID.
            for (i in 0 until machinedata.size) {
                if (machinedata[i].machineNo.equals(input)) {
                    isMachinevalid = true
                    tippermachineguid = machinedata[i].machineGuid
                    break
                } else {
                    isMachinevalid = false
                }
            }


            if (isMachinevalid == true) {
                binding.tipperNo.setText(input)
                dateTime = GetDeviceInfo.getCurrDateTime()
                machine = input
                binding.tipperNo.setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.LawnGreen
                    )
                )
                toggleEnableDisable(true)

                lifecycleScope.launch {
                    // The wait runs in lifecycleScope, so the request is dropped if the activity
                    // is destroyed during that second.
                    delay(1000)
                    getMaintenanceMachineData()
                }


            } else {
                SnackBar.error(binding.root, "Invalid Machine...", Snackbar.LENGTH_LONG).show()
            }

        } else {

            // The code is shown before matching, so an unmatched code stays visible, in whatever
            // colour the field already had, next to the error snackbar.
            binding.machineNo.setText(input)
            isEnableClick = true

            GetDeviceInfo.playTone()

            lifecycleScope.launch {
                // matchServiceMachine runs on the Default dispatcher and sets ismachinefound. The flag
                // is read only after it returns, back on the main thread.
                withContext(Dispatchers.Default) {
                    matchServiceMachine(input)
                }

                if (ismachinefound) {
                    binding.machineNo.setText(input)
                    binding.machineNo.setTextColor(
                        ContextCompat.getColor(
                            applicationContext,
                            R.color.LawnGreen
                        )
                    )

                    // Started as a separate coroutine, so Save is enabled without waiting for it.
                    lifecycleScope.launch {
                        sendInputTipperDetails()
                    }

                    toggleEnableDisable(true)

                } else {
                    SnackBar.error(binding.root, "Invalid Machine...", Snackbar.LENGTH_LONG).show()
                }
            }
        }
    }


    /**
     * Rebuilds machinedata from the tipper reply. A row is kept when MACHINENO isn't empty and
     * ISDMSDONE is N in any case; for example, rows (T1,N), (T2,Y) and ("",n) leave only T1. A
     * missing MACHINENO gives the text "null", which counts as non-empty. The try block covers
     * only building and queuing the request, not the work inside the listeners.
     */
    internal fun getTipperExcavatorDetails() {
        try {
            val url = "${urlApi}mobiledata/procdata"
            val stringRequest = TipperExcavatorDetailsRequest(
                url,
                this,
                { response ->
                    // Hide the loader
                    loader.dismiss()

                    // Parse the JSON response
                    val mapper = ObjectMapper()


                    // Each row is read as a map of strings, and rows may be null; null rows are
                    // skipped below.
                    val jsonArray: List<Map<String, String>?>? = mapper.readValue(
                        response.toString(),
                        object : TypeReference<List<Map<String, String>?>>() {})

                    // machinedata is cleared only when a reply parses, so an error reply keeps the
                    // previous rows on screen.
                    if (jsonArray != null) {
                        if (machinedata.size > 0) {
                            machinedata.clear()
                        }

                        jsonArray.forEachIndexed { position, obj ->
                            if (obj != null) {
                                loader.dismiss()

                                if (obj["MACHINENO"].toString() != "" && obj["ISDMSDONE"].equals(
                                        "N",
                                        true
                                    )
                                ) {
                                    val model = MachineDetailsModel(
                                        obj["EMPLOYEENAME"].toString(),
                                        obj["MACHINENO"].toString(),
                                        obj["MACHINEGUID"].toString(),
                                        obj["MACHINETAG"].toString(),
                                        obj["DEVICEKEY"].toString(),
                                        obj["MACHINETAG"].toString(),

                                        )
                                    machinedata.add(model)

                                }
                            }


                        }
                        // A fresh adapter is installed over the rebuilt list after every parsed
                        // reply, even when no row was kept.
                        setAdapter()

                    }

                }, {
                    // Hide the loader even if there is an error
                    loader.dismiss()
                }
            )
            queue.addToRequestQueue(stringRequest)
        } catch (e: Exception) {
            loader.dismiss()
        }
    }


    /**
     * Sends a message to the tapped tipper. The message code comes from the first locally stored
     * message entry whose MSGAPPEAR matches the menu; for example, menutitle "dms" looks for
     * "DMS", and any other title looks for an empty value. On a reply without "Error" it confirms
     * the send, raises send_message, re-enables the tipper scan, tints the row light green and
     * records the shift, machine and menu title locally.
     */
    private fun bindMessageData(
        selectedmachine: MachineDetailsModel,
        view: View
    ) {
        try {
            machineguid = selectedmachine.machineGuid
            machineno = selectedmachine.machineNo

            val msgAppear = if (menutitle.equals("DMS", true)) {
                "DMS"
            } else ""

            val msgdata = dbHandler.messageMasterInfo()
            val mapper = ObjectMapper()
            mapper.configure(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES, true)
            if (!msgdata.isNullOrEmpty()) {
                val jsonData: List<Map<String, Any>?>? = mapper.readValue(msgdata, object :
                    TypeReference<List<Map<String, Any>?>>() {})
                // A null row gives get a null, and its text is "null", so such a row matches no
                // real MSGAPPEAR.
                val data = jsonData?.filter { hashmap ->
                    hashmap?.get("MSGAPPEAR").toString().equals(msgAppear, true)
                }
                if (data != null && data.size > 0) {
                    val firstRecord = data[0]
                    val msgcode = firstRecord?.get("MSGCODE").toString()

                    val url = "${urlApi}dataservice/savedata"
                    val stringRequest = MessageDataRequest(
                        url,
                        this,
                        msgcode,
                        { response ->
                            loaderNotCancellable.dismiss()
                            // A reply containing "Error" only dismisses the loader, with no
                            // message to the user.
                            if (!response.toString().contains("Error")) {
                                SnackBar.success(
                                    binding.root,
                                    "Message sent to: ${selectedmachine.machineNo}",
                                    Snackbar.LENGTH_LONG
                                ).show()
                                CommonFunction.send_message.value = true
                                binding.btnScanTipper.setEnabled(true)
                                val mainLayout = view.findViewById<LinearLayout>(R.id.main_layout)
                                mainLayout.setBackgroundColor(
                                    ContextCompat.getColor(this, R.color.lightGreen)
                                )

                                dbHelper.insertOrUpdateRecord(
                                    pref.attnShiftPref.toString(),
                                    selectedmachine.machineNo,
                                    menutitle
                                )
                            }
                        },
                        { error ->
                            // Hide the loader
                            loaderNotCancellable.dismiss()
                            alertDialog = CommonFunction.showAlert(
                                this@DmsNewActivity,
                                "Error",
                                error.toString(),
                                "Ok"
                            );
                            alertDialog.show()
                        }
                    )
                    queue.addToRequestQueue(stringRequest)
                    // Returns early so the loader stays up until the request answers; both
                    // listeners dismiss it.
                    return
                }
            }
            // Nothing was sent, so no answer comes to dismiss the loader.
            loaderNotCancellable.dismiss()
        } catch (e: Exception) {
            loaderNotCancellable.dismiss()
            alertDialog = CommonFunction.showAlert(
                this@DmsNewActivity,
                "Exception",
                e.toString(),
                "Ok"
            );
            alertDialog.show()
        }
    }


    /**
     * The only place Save's enabled state changes in this class.
     */
    private fun toggleEnableDisable(isenable: Boolean) {
        binding.btnSave.setEnabled(isenable)
    }


    /**
     * Called only from onCreate on API 33 and above, but it checks the level again itself.
     */
    private fun askNotificationPermission() {
        // This is only necessary for API Level >= 33 (TIRAMISU)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            when {
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED -> {
                    // The app can post notifications.
                    actionOnService(Actions.START)
                }

                // Otherwise, also when a rationale is due after an earlier denial, the permission is
                // asked for, and the service starts once it is granted.
                else -> {
                    // Directly ask for the permission
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        }
    }

    /**
     * Registered as a field initializer, so it is in place before the activity starts, as the
     * Activity Result API requires. A denial leaves the service unstarted.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                actionOnService(Actions.START)
            }
        }

    /**
     * Only Actions.START is passed in this class. A STOP is dropped when the service already
     * reports STOPPED.
     */
    private fun actionOnService(action: Actions) {
        if (getServiceState(this) == ServiceState.STOPPED && action == Actions.STOP) return
        Intent(this, EndlessService::class.java).also {
            it.action = action.name
            // From API 26 the intent goes through startForegroundService, which requires the
            // service to call startForeground soon after starting. Older versions use
            // startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                log("Starting the service in >=26 Mode")
                startForegroundService(it)
                return
            }
            log("Starting the service in < 26 Mode")
            startService(it)
        }
    }

    //SER
    private fun getServiceMachineData() {
        // Loads service machines into svarraylist, which the service-machine scan is matched
        // against. Every row must carry all nine keys, since JSONObject.get throws JSONException
        // for a missing one.
        loader.show()
        try {
            val url = "${urlApi}mobiledata/procdata"
            val stringRequest = ServiceMachineDataRequest(
                url,
                this,
                { response ->
                    // Hide the loader
                    loader.dismiss()

                    if (response != null) {
                        val jsonArray = JSONArray(response)
                        for (i in 0 until jsonArray.length()) {
                            val innerBlock = jsonArray.getJSONObject(i)
                            val model = DmsServiceVehicleModel(
                                innerBlock.get("MACHINEGUID").toString(),
                                innerBlock.get("MACHINENO").toString(),
                                innerBlock.get("DOORNO").toString(),
                                innerBlock.get("REGISTRATIONNO").toString(),
                                innerBlock.get("MACHINEMODEL").toString(),
                                innerBlock.get("ENGINENO").toString(),
                                innerBlock.get("CHASSISNO").toString(),
                                innerBlock.get("GPSID").toString(),
                                innerBlock.get("MACHINETAG").toString()

                            )
                            svarraylist.add(model)
                        }
                    }

                }, { error ->
                    // Hide the loader
                    loader.dismiss()
                    alertDialog = CommonFunction.showAlert(this, "Error", error.toString(), "Ok")
                    alertDialog.show()

                }
            )
            queue.addToRequestQueue(stringRequest)
        } catch (e: Exception) {
            loader.dismiss()
            alertDialog = CommonFunction.showAlert(this, "Exception", e.toString(), "Ok")
            alertDialog.show()
        }
    }


    //DMS
    private fun getMaintenanceMachineData() {
        // Asks for the scanned tipper's maintenance state and reads only the first row. Status
        // START clears the tipper field and calls saveData with that row's company, division and
        // machine GUIDs and operation mode "A". An empty array clears the field and shows the
        // invalid-machine message. Any other status leaves the field as it is.
        try {
            val url = "${urlApi}mobiledata/procdata"
            val stringRequest = MaintenanceMachineDataRequest(
                url,
                this,
                { response ->

                    if (response != null) {
                        val jsonArray = JSONArray(response)
                        if (jsonArray.length() > 0) {
                            val innerBlock = jsonArray.getJSONObject(0)
                            // The comparison is exact, so "start" in lower case isn't treated as
                            // START.
                            if (innerBlock.get("STATUS").toString() == "START") {
                                binding.tipperNo.setText("")

                                saveData(
                                    innerBlock.get("COMPANYGUID").toString(),
                                    innerBlock.get("EFFECTIVEDIVISIONGUID").toString(),
                                    innerBlock.get("MACHINEGUID").toString(),
                                    "A"
                                )
                            }
                        } else {
                            binding.tipperNo.setText("")
                            CommonFunction.snackbar(
                                binding.root,
                                resources.getString(R.string.invalidmachine)
                            )
                        }
                    }

                }, { error ->
                    alertDialog = CommonFunction.showAlert(this, "Error", error.toString(), "Ok")
                    alertDialog.show()
                }
            )
            queue.addToRequestQueue(stringRequest)
        } catch (e: Exception) {
            alertDialog = CommonFunction.showAlert(this, "Exception", e.toString(), "Ok")
            alertDialog.show()
        }
    }


    //DMS
    private fun saveData(
        companyguid: String,
        divisionguid: String,
        machineguid: String,
        operationmode: String
    ) {
        // Saves the start record for the given GUIDs. A non-empty JSON array in reply launches
        // saveDataRefresh.
        try {
            val url = "${urlApi}dataservice/savedata"
            val stringRequest = SaveDataRequest(
                url,
                companyguid,
                divisionguid,
                machineguid,
                this,
                operationmode,
                { response ->

                    if (response != null) {
                        // A body containing "Error" is ignored without any message. Only a
                        // non-empty JSON array starts saveDataRefresh.
                        if (!response.contains("Error")) {
                            val jsonArray = JSONArray(response)
                            if (jsonArray.length() > 0) {

                                lifecycleScope.launch {
                                    saveDataRefresh()
                                }
                            }
                        }
                    }

                }, { error ->
                    alertDialog = CommonFunction.showAlert(this, "Error", error.toString(), "Ok")
                    alertDialog.show()
                }
            )
            queue.addToRequestQueue(stringRequest)
        } catch (e: Exception) {
            alertDialog = CommonFunction.showAlert(this, "Exception", e.toString(), "Ok")
            alertDialog.show()
        }
    }


    /**
     * Loads maintenance entries and keeps those whose STATUS is FINISH in any case; for example,
     * rows START, finish and FINISH keep two. It then rebuilds the lower list and launches
     * sendInputTipperDetails. The loader is shown before the request and dismissed on every path.
     */
    internal fun getMachineData() {
        loader.show()
        try {
            val url = "${urlApi}mobiledata/procdata"
            val stringRequest = MachineDataRequest(
                url,
                this,
                { response ->
                    // Hide the loader
                    loader.dismiss()

                    if (response != null) {
                        val jsonArray = JSONArray(response)
                        // isNull(0) is also true for an empty array. In that case the previous
                        // list is kept, but the adapter is still rebuilt and the tipper list reload
                        // still runs.
                        if (!jsonArray.isNull(0)) {
                            // The list and the remarks box are reset only when a first element
                            // exists, so an empty reply keeps the earlier entries.
                            if (maintenancemcdata.size > 0) {
                                maintenancemcdata.clear()
                            }
                            binding.remarks.text?.clear()
                            for (i in 0 until jsonArray.length()) {
                                val innerBlock = jsonArray.getJSONObject(i)
                                // Every row must carry all thirteen keys read here, or get throws
                                // for the missing one.
                                if (innerBlock.get("STATUS").toString()
                                        .equals("FINISH", ignoreCase = true)
                                ) {

                                    val model = MaintenanceModel(
                                        innerBlock.get("ID").toString(),
                                        innerBlock.get("COMPANYGUID").toString(),
                                        innerBlock.get("EFFECTIVEDIVISIONGUID").toString(),
                                        innerBlock.get("MACHINEGUID").toString(),
                                        innerBlock.get("MACHINENO").toString(),
                                        innerBlock.get("STARTDATETIME").toString(),
                                        innerBlock.get("STARTEDBYGUID").toString(),
                                        innerBlock.get("FINISHEDDATETIME").toString(),
                                        innerBlock.get("FINISHEDBYGUID").toString(),
                                        innerBlock.get("ACTIVITYTYPE").toString(),
                                        innerBlock.get("SYSROWID").toString(),
                                        innerBlock.get("MACHINETAG").toString(),
                                        innerBlock.get("STATUS").toString(),
                                    )
                                    maintenancemcdata.add(model)
                                }
                            }
                        }
                        setAdapterFinish(maintenancemcdata)

                        lifecycleScope.launch {
                            sendInputTipperDetails()
                        }

                    }

                }, { error ->
                    // Hide the loader
                    loader.dismiss()
                    alertDialog = CommonFunction.showAlert(this, "Error", error.toString(), "Ok")
                    alertDialog.show()
                }
            )
            queue.addToRequestQueue(stringRequest)

        } catch (e: Exception) {
            loader.dismiss()
            alertDialog = CommonFunction.showAlert(this, "Exception", e.toString(), "Ok")
            alertDialog.show()
        }
    }

    //DMS
    override fun onClick(position: Int, model: MaintenanceModel, view: View) {
        // Opens the checklist dialog for an entry, but only while connected. The entry is kept in
        // maintenanceModel, and the dialog gets its tag, GUID, number and ID. The shared filter
        // list is emptied first so earlier filter entries aren't reused.
        if (isConnected) {
            lifecycleScope.launch {

                maintenanceModel = model

                val machineGuid = model.machineguid
                val maintenanceID = model.id

                val bundle = Bundle()
                bundle.putString("machineTag", model.machinetag)
                bundle.putString("machineGuid", machineGuid)
                bundle.putString("machineNo", model.machineno)
                bundle.putString("maintenanceID", maintenanceID)

                CommonFunction.listOfDmsFilters.clear()
                var dmsChecklistFragment = DmsChecklistFragment()
                dmsChecklistFragment.arguments = bundle

                dmsChecklistFragment.show(
                    supportFragmentManager,
                    "TAG"
                )
                // Non-cancelable, so touching outside or pressing back doesn't close it; only its
                // own controls do.
                dmsChecklistFragment.isCancelable = false

            }

        } else {
            CommonFunction.snackbar(
                binding.root,
                resources.getString(R.string.no_internet_connection)
            )
        }
    }

    /**
     * Called back by the checklist fragment. An empty selection is refused with a snackbar;
     * otherwise sendDmsListData runs in lifecycleScope.
     */
    override fun sendDmsList(input: MutableList<DmsCheckListRadioModel>) {
        if (input.size > 0) {
            lifecycleScope.launch {
                sendDmsListData(input)
            }
        } else {
            CommonFunction.snackbar(binding.root, "Select atleast one task...")
        }
    }


    //DMS
    override fun onClick(position: Int, selectedmachine: MachineDetailsModel, view: View) {

        // Shows the non-cancellable loader, waits one second, then sends. bindMessageData
        // dismisses the loader on every path it takes.
        lifecycleScope.launch {
            loaderNotCancellable.show()
            delay(1000)
            bindMessageData(selectedmachine, view)
        }


    }

    //DMS
    override fun onClickFinish(position: Int, model: MaintenanceModel, view: View) {
        // Finishing needs a connection and remarks that aren't blank after trimming, so "  " is
        // refused.
        if (isConnected) {
            binding.remarks.text?.let {
                if (it.trim().isBlank()) {
                    CommonFunction.snackbar(binding.root, resources.getString(R.string.remarks))
                } else {
                    // A tap while a finish is already running does nothing.
                    if (!isFinishFromLowerListClicked) {
                        isFinishFromLowerListClicked = true
                        prepareDmsCheckListData(model.id, model)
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

    //DMS
    private fun prepareDmsCheckListData(maintenanceID: String, maintenanceModel: MaintenanceModel) {
        // Fetches checklist rows for the entry. With at least one row, a Yes/No dialog shows the
        // menu title, machine number and the first row's REMARKS. Yes starts updateMaintenanceData
        // with the entry's fields and keeps the flag set until that request answers. No clears the
        // flag.
        loaderNotCancellable.show()

        try {
            val url = "${urlApi}mobiledata/procdata"
            val stringRequest = PrepareCheckListDataRequest(
                url,
                this,
                maintenanceID,
                { response ->

                    // Hide the loader
                    loaderNotCancellable.dismiss()

                    if (response != null) {
                        val jsonArray = JSONArray(response)
                        Log.e("machineTag", "jsonArray---" + jsonArray)

                        if (jsonArray.length() > 0) {

                            infoscrolldialog.findViewById<TextView>(R.id.ok).text = "Yes"
                            infoscrolldialog.findViewById<TextView>(R.id.cancel).text = "No"
                            infoscrolldialog.show()

                            // getString throws if the first row has no REMARKS key.
                            val remarks = jsonArray.getJSONObject(0).getString("REMARKS")
                            val newlineSeparator = System.getProperty("line.separator")
                            // Each literal backslash followed by n becomes the system line
                            // separator, so the remark text a\nb shows as two lines, a and b.
                            val cleanedRemarks =
                                remarks.replace("\\n", "" + newlineSeparator)
                            val dmsRemarks =
                                menutitle + " finished for  " + maintenanceModel.machineno + "\n " + cleanedRemarks
                            infoscrolldialog.findViewById<TextView>(R.id.tvdesc).text = dmsRemarks

                            infoscrolldialog.findViewById<Button>(R.id.cancel).setOnClickListener {
                                isFinishFromLowerListClicked = false
                                infoscrolldialog.dismiss()
                            }
                            // The handlers are set again each time the dialog opens, replacing
                            // those from the previous finish.
                            infoscrolldialog.findViewById<Button>(R.id.ok).setOnClickListener {
                                infoscrolldialog.dismiss()
                                lifecycleScope.launch {
                                    updateMaintenanceData(maintenanceModel.id, maintenanceModel.companyguid, maintenanceModel.effectivedivisionguid,
                                        maintenanceModel.machineguid, maintenanceModel.startedbyguid, maintenanceModel.sysrowid)
                                }
                            }
                        } else {
                            isFinishFromLowerListClicked = false
                            commonfun.snackbar(
                                binding.root,
                                resources.getString(R.string.checklistitem)
                            )
                        }

                    }

                }, { error ->
                    // Hide the loader
                    isFinishFromLowerListClicked = false
                    loaderNotCancellable.dismiss()
                }
            )
            queue.addToRequestQueue(stringRequest)
        } catch (e: Exception) {
            loaderNotCancellable.dismiss()
            isFinishFromLowerListClicked = false
        }
    }


    //FinalSave
    internal fun finalsaveData(jsonObjectvalue: JSONObject?) {
        // Posts the given JSON object to saveimagedata. Success is shown only for a reply without
        // "Error"; a reply containing it just dismisses the loader. It is internal, so other
        // classes in the module can call it.
        loader.show()
        try {
            val url = "${urlApi}mobiledata/saveimagedata"
            val stringRequest = FinalSaveDataRequest(
                url,
                jsonObjectvalue,
                { response ->
                    // Hide the loader
                    loader.dismiss()

                    if (response != null) {
                        if (!response.contains("Error")) {
                            SnackBar.success(
                                binding.root,
                                "Save success",
                                Snackbar.LENGTH_LONG
                            ).show()
                        }
                    }

                }, { error ->
                    // Hide the loader
                    loader.dismiss()
                    alertDialog = CommonFunction.showAlert(this, "Error", error.toString(), "Ok")
                    alertDialog.show()
                }
            )
            queue.addToRequestQueue(stringRequest)

        } catch (e: Exception) {
            loader.dismiss()
            alertDialog = CommonFunction.showAlert(this, "Exception", e.toString(), "Ok")
            alertDialog.show()
        }
    }

    //DMS
    private fun updateMaintenanceData(
        id: String,
        companyguid: String,
        divisionguid: String,
        machineguid: String,
        startedbyguid: String,
        sysrowid: String
    ) {
        // Marks the entry finished on the server. Without "Error", the lower list data is emptied.
        // If the reply also has a first element, the remarks are cleared, the shared JSON holders
        // are reset and refreshAfterMaintenanceUpdate is launched.
        loaderNotCancellable.show()
        try {
            val url = "${urlApi}dataservice/savedata"
            val stringRequest = UpdateMaintenanceRequest(
                url,
                id,
                companyguid, divisionguid, machineguid, startedbyguid, sysrowid,
                this,
                Response.Listener { response ->
                    // Hide the loader
                    loaderNotCancellable.dismiss()
                    if (response != null) {
                        // Any non-null answer ends the finish flow, whether it reports success or
                        // an error.
                        isFinishFromLowerListClicked = false
                        if (!response.contains("Error")) {
                            // Emptied before the reply is parsed, so the list is already empty if
                            // parsing throws.
                            if (maintenancemcdata.size > 0) {
                                maintenancemcdata.clear()
                            }
                            val jsonArray = JSONArray(response)
                            // isNull(0) is also true for an empty array, which skips the reset and
                            // the refresh.
                            if (!jsonArray.isNull(0)) {
                                binding.remarks.text?.clear()
                                SnackBar.success(
                                    binding.root,
                                    "Save success",
                                    Snackbar.LENGTH_LONG
                                ).show()
                                CommonFunction.jsonArray = JSONArray()
                                CommonFunction.jsonObjectvalue = JSONObject()
                                lifecycleScope.launch {
                                    refreshAfterMaintenanceUpdate()
                                }
                            }
                        } else {
                            CommonFunction.snackbar(binding.root, response)
                        }
                    }
                }, Response.ErrorListener { error ->
                    loaderNotCancellable.dismiss()
                    isFinishFromLowerListClicked = false
                    alertDialog = CommonFunction.showAlert(this, "Error", error.toString(), "Ok")
                    alertDialog.show()
                }
            )
            queue.addToRequestQueue(stringRequest)
        } catch (e: Exception) {
            loaderNotCancellable.dismiss()
            isFinishFromLowerListClicked = false
            alertDialog = CommonFunction.showAlert(this, "Exception", e.toString(), "Ok")
            alertDialog.show()
        }
    }


    /**
     * Turns the device's entries into a JSONArray; JSONArray built from a collection wraps each
     * map as a JSONObject. Each entry then goes to dispalyMessage in a one-element array.
     */
    private fun messsageConfig(array: List<Map<String, Any>?>) {
        val jsonArray = JSONArray(array)
        if (jsonArray.length() > 0) {
            // Each entry is handled once, on its own.
            for (j in 0 until array.size) {
                dispalyMessage(JSONArray().put(jsonArray.getJSONObject(j)))
            }
        }
    }


    /**
     * For each message, plays a raw sound and acts on msgNature. For Info, "Load Stop" shows the
     * body, hides the layout and closes the stored transaction with mode M. "Load Start" opens a
     * transaction with mode A. Any other Info body goes to getDialog. Every Warning goes to
     * getDialog too. Other natures only play the sound.
     */
    private fun dispalyMessage(jsonArray: JSONArray) {
        if (jsonArray.length() > 0) {
            for (i in 0 until jsonArray.length()) {

                var voicefilename = jsonArray.getJSONObject(i).get("voiceFilename").toString()
                    .lowercase(Locale.ROOT)

                // JSONObject.NULL prints as "null", so a null voiceFilename falls back to beep. A
                // name such as "Alarm" looks up the raw resource named alarm.
                val soundResourceId: Int = if (voicefilename == "null") {
                    voicefilename = "beep"
                    applicationContext.resources.getIdentifier(
                        voicefilename,
                        "raw",
                        applicationContext.packageName
                    )
                } else {
                    applicationContext.resources.getIdentifier(
                        voicefilename,
                        "raw",
                        applicationContext.packageName
                    )
                }

                // A name with no raw resource plays nothing; each player is released when done.
                if (soundResourceId != 0) MediaPlayer.create(this, soundResourceId)?.run { setOnCompletionListener { it.release() }; start() }


                // Body matching ignores case, so "load stop" is handled like "Load Stop".
                if (jsonArray.getJSONObject(i).get("msgNature").toString().equals("Info", true)) {
                    if (jsonArray.getJSONObject(i).get("MsgBody").toString()
                            .equals("Load Stop", true)
                    ) {
                        CoroutineScope(Dispatchers.Main).launch {
                                binding.includeDialogLayout.tvMsgbody.setText(
                                    jsonArray.getJSONObject(i).get("MsgBody").toString()
                                )

                                // Here the flash flag must be Y, whereas getDialog tests for YES.
                                // The layout is hidden after 5000 ms when it is Y, and at once
                                // otherwise.
                                if (jsonArray.getJSONObject(i).get("msgFlash").toString()
                                        .equals("Y", true)
                                ) {
                                    delay(5000)
                                }

                                binding.includeDialogLayout.root.visibility = View.GONE
                            }

                        // If no transaction id is stored, the stop is not recorded.
                        val transactionId = pref.uuidPref
                        if (transactionId != null) {
                            dbHandler.saveTransactionData(
                                transactionId, "Tipper",
                                pref.starttimePref.toString(),
                                GetDeviceInfo.getDateTime(),
                                commonfun.regndeviceid,
                                jsonArray.getJSONObject(i).get("MsgBody").toString(), "M"
                            )
                        }

                    } else {
                        if (jsonArray.getJSONObject(i).get("MsgBody").toString()
                                .equals("Load Start", true)
                        ) {
                            // The id is a random UUID with its dashes removed, 32 hex characters.
                            // It is stored in prefs with the start time so a later Load Stop can
                            // close the same transaction.
                            val uuid = UUID.randomUUID().toString()
                            val replacedUUID = uuid.replace("-", "")
                            pref.uuidPref = replacedUUID
                            pref.starttimePref = GetDeviceInfo.getDateTime()
                            dbHandler.saveTransactionData(
                                replacedUUID,
                                "Tipper",
                                pref.starttimePref.toString(),
                                "",
                                commonfun.regndeviceid,
                                jsonArray.getJSONObject(i).get("MsgBody").toString(), "A"
                            )
                        } else {
                            // Any other Info body shows a dialog, with the same fields as a
                            // Warning.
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
                // This check is separate from the Info check above, so it depends only on
                // msgNature being Warning.
                if (jsonArray.getJSONObject(i).get("msgNature").toString()
                        .equals("Warning", true)
                ) {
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
     * Shows a dialog from CommonFunction.msgDialog and stores it in msgDialog, replacing the
     * previous one.
     */
    fun getDialog(
        msgType: String,
        msgBody: String,
        respType: String,
        isFlash: String,
        msgDesc: String,
        msgId: String
    ) {

        lifecycleScope.launch {
            msgDialog =
                CommonFunction.msgDialog(this@DmsNewActivity, msgType, msgBody, respType)
            with(msgDialog) {
                show()
                // A flash dialog hides both buttons and closes itself after 5000 ms. The click
                // handlers below are set only after that wait.
                if (isFlash.equals("YES", true)) {
                    findViewById<Button>(R.id.cancel).visibility =
                        View.GONE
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


    //MQTT
    override fun update(message: String) {
        // Handles one broker payload, a JSON array of messages; JSONArray throws if the payload
        // isn't an array.
        val jsonarray = JSONArray(message)
        if (jsonarray.length() > 0) {
            val mapper = ObjectMapper()
            val inputQuery: List<Map<String, String>?>? =
                mapper.readValue(message, object : TypeReference<List<Map<String, String>?>>() {})
            // Keeps entries whose empDeviceid equals this device's id; for example, three entries
            // with one for this device pass one on.
            val resultList = inputQuery?.filter { hashmap ->
                hashmap?.get("empDeviceid").toString() == commonfun.regndeviceid
            }
            if (resultList != null) {
                if (resultList.size > 0) {
                    messsageConfig(resultList)
                }
            }
        }
    }

    /**
     * Maps the connection flag to the text Connected or Disconnected for updateStatusViewWith.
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


    /**
     * Stops the clock coroutine, which runs outside lifecycleScope, and disconnects MQTT.
     * Coroutines in lifecycleScope are cancelled with the activity.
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
