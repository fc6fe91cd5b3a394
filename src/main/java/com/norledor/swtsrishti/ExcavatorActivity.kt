/*
 * Runs the operator's shift screen for one machine: recording opening and closing hour-meter (HMR)
 * readings, sending messages and showing messages pushed over MQTT. On creation it starts a
 * background service, connects an MQTT client, fills header views from stored preferences and
 * wires the buttons. Scanning a code that equals the machine number sets isValidMachine and, after
 * short delays, logs the scan and loads the opening and machine readings over Volley; those
 * responses set starthmr, stophmr and which buttons are enabled. Save checks the entry with
 * validateAll, then saves an opening reading or, in closing mode (isInitialKmr), opens an issue
 * dialog whose click saves the closing reading and posts a logout message. MQTT payloads addressed
 * to this device are sent by code to a sound, the OB/coal figures, a timed overlay or a dialog;
 * subclasses may replace the layout, the validation and the reading hooks.
 */
package com.norledor.swtsrishti

import android.Manifest
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Paint
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import android.view.View.OnLongClickListener
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.lifecycle.lifecycleScope
import com.android.volley.toolbox.StringRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.MapperFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.robinhood.ticker.TickerUtils
import com.norledor.background_task.Actions
import com.norledor.background_task.EndlessService
import com.norledor.background_task.ServiceState
import com.norledor.background_task.getServiceState
import com.norledor.fragment.BottomDialogFragment
import com.norledor.fragment.SendLogoutMessageFragment
import com.norledor.fragment.SendMessageFragment
import com.norledor.global.*
import com.norledor.global.ConnectionState
import com.norledor.global.ConnectivityListener
import com.norledor.global.GetDeviceInfo
import com.norledor.model.ExcavatorHmrItem
import com.norledor.model.MessagemasterItem
import com.norledor.myapplication.VolleySingleton
import com.norledor.swtsrishti.databinding.ActivityExcavatorBinding
import com.norledor.swtsrishti.fragment.ScanQRDialogFragment
import com.norledor.swtsrishti.mqtt.manager.MQTTConnectionParams
import com.norledor.swtsrishti.mqtt.manager.MQTTmanager
import com.norledor.swtsrishti.mqtt.protocols.UIUpdaterInterface
import com.norledor.util.CommonFunction
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.UUID
import io.socket.client.Socket

/**
 * Hilt entry point with DrawerActivity as its base. Its mutable fields carry the state shared by
 * the scan, save, logout and message flows, so those flows depend on the order in which callbacks
 * set them.
 */
@AndroidEntryPoint(DrawerActivity::class)
open class ExcavatorActivity : Hilt_ExcavatorActivity(), ConnectivityListener,
    UIUpdaterInterface, ScanQRDialogFragment.FragmentToActivity, SendLogoutMessageFragment.Listener,
    SendMessageFragment.FragmentToActivity {
    var mMediaPlayer: MediaPlayer? = null
     var mqttManager: MQTTmanager? = null
     /**
      * Coroutine that drives the overlay's elapsed-time counter. startUpdates cancels any previous
      * job before it assigns a new one, so at most one counter loop is stored here at a time.
      */
     var job: Job? = null
    private var jobtimer: Job? = null
    /**
     * Seconds elapsed on the overlay counter. Only the flashing "Load Stop" path resets it to 0,
     * so a new ticker otherwise continues from the last value.
     */
    var count = 0
    /**
     * hours, minutes and seconds are recomputed from count on every tick by updateCounter.
     */
    var hours = 0
    var minutes = 0
    var seconds = 0
    private lateinit var sharedPreferences: SharedPreferences
    /**
     * False while the opening reading is being entered; true after the logout button is pressed or
     * the closing reading is reopened. Save uses it to choose between a direct save and the
     * logout-issue dialog, and saveData uses it to choose between showing the logout button and
     * offering to exit.
     */
    var isInitialKmr = false
    /**
     * Set true only by a scan whose text equals the machine number, or by onResume finding a
     * matching cached opening row. It blocks further scans and gates saving, the send-message
     * button and the routing of MQTT messages.
     */
    var isValidMachine = false
    /**
     * Taken from the STARTDATETIME of the machine readings whenever that value is non-empty.
     */
    var startdatetime: String? = ""
    /**
     * Assigned "" on an opening save and the current time on logout; it is lateinit, so reading it
     * before either path runs throws.
     */
    lateinit var enddatetime: String
    private lateinit var binding: ActivityExcavatorBinding
    /**
     * Registered when the activity is constructed, because activity-result launchers must be
     * registered before the activity is started. The service starts only on a grant; a denial
     * leaves it stopped.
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
     * Shared request queue obtained with this activity; every server call below is added through
     * it.
     */
    private val queue = VolleySingleton.getInstance(this)
    val data = ArrayList<ExcavatorHmrItem>()
    /**
     * transactionuid and sysrowid keep the last non-empty ID and SYSROWID seen in the machine
     * readings response.
     */
    var transactionuid: String? = ""
    var sysrowid: String? = ""
    /**
     * "A" by default; changed to "M" when a recorded reading is reopened for editing or when the
     * closing reading is submitted at logout.
     */
    var operationmode = "A"
    var stopkmr = "0"
    /**
     * stophmr and starthmr are decimal strings in which empty means not recorded; validateAll
     * compares them numerically only when both are non-empty.
     */
    var stophmr = ""
    var startkmr = "0"
    var starthmr = ""
    /**
     * Updated by onConnectionState; only the send-message button reads it.
     */
    var isConnected = true
    /**
     * Launch extra. onPause clears it, so the early return in onResume for "MainActivity" applies
     * only to the first resume after launch.
     */
    var fromactivity: String? = ""
    var gtsTime = ""
    lateinit var socket: Socket

    /**
     * Turns the MQTT connection flag into a status text. updateStatusViewWith has an empty body,
     * so nothing on screen changes.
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
     * The client id is the device id with a prefix, so each device connects as a separate client.
     * connect() runs immediately inside apply, and this activity is passed as the
     * UIUpdaterInterface that receives update().
     */
    fun mqttConnect() {
        val clientId = "subscribe-" + commonfun.regndeviceid
        val mqttConnectionParams = MQTTConnectionParams(
            clientId,
            getMqttHost(), getMqttTopic(), getMqttUserName(), getMqttPassword()
        )

        mqttManager =
            MQTTmanager(mqttConnectionParams, applicationContext, this).apply { connect() }
    }

    /**
     * Any exception from disconnect is logged and not rethrown, so onDestroy always finishes
     * normally.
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
     * Called with each MQTT payload. The text must be a JSON array: JSONArray throws on anything
     * else, and nothing here catches it. An empty array is ignored.
     */
    override fun update(message: String) {

        val jsonArray = JSONArray(message)
        if (jsonArray.length() > 0) {
            // Jackson reads the same text a second time, as a list of string maps, which is the
            // shape the filter and messsageConfig need.
            val mapper = ObjectMapper()
            val jsonArray1 = mapper.readValue(
                message,
                object : TypeReference<List<Map<String, String>?>>() {})
            // keep only the messages addressed to this device
            val newValue = jsonArray1?.filter {
                // A row without empDeviceid gives null, whose toString is "null", so such a row
                // passes only if regndeviceid is itself "null".
                it?.get("empDeviceid").toString() == commonfun.regndeviceid
            } ?: return

            if (newValue.isNotEmpty()) {
                messsageConfig(newValue)
            }
        }

    }


    /**
     * Setup order matters. The binding is inflated and set as the content view first, because the
     * dialogs are built from its context. Next come the service, the MQTT connection, the header
     * values, the listeners, the bottom sheet and the drawer, and last the observer and the back
     * handler.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding()
        setContentView(binding.root)
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        fromactivity = ""
        fromactivity = getIntent().getStringExtra("fromactivity")?.toString()
        // The three dialogs are created once and reused. Their buttons get fresh listeners each
        // time they are shown.
        infodialog = CommonFunction.infoDialog(binding.getRoot().getContext())
        infoDialogNotCancellable = CommonFunction.infoDialogNotCancellable(binding.getRoot().getContext())
        loader = CommonFunction.loaderDialog(binding.getRoot().getContext())
        checkConnectionFunctionAndInterface()
        // On Android 13 and later the service starts only after the notification permission is
        // granted; on older versions it starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            askNotificationPermission()
        } else actionOnService(
            Actions.START
        )

        commonfun.getActivationCRT(this)
        // Runs on the lifecycle scope, so the connect call belongs to this activity's lifecycle
        // and not to a separate scope.
        lifecycleScope.launch {
            resetUIWithConnection(true)
            mqttConnect()
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The machine number from preferences is the value that a scanned code must equal exactly
        // in sendInput.
        binding.machineNo.setText(pref!!.machineNoPref)
        // The reading fields stay non-focusable until a valid scan or a restored session makes the
        // entry field focusable.
        binding.txtOPENINGHMR.setFocusableInTouchMode(false)
        binding.txtHMR.setFocusableInTouchMode(false)
        binding.tvCompany.setText(commonfun.companyname)
        binding.tvDivision.setText(commonfun.divisionname)
        binding.tvEmployeeName.setText(commonfun.empname)
        binding.tvShift.setText(pref!!.attnShiftPref)
        binding.tvCurrentdate.setText(pref!!.attnDatePref)
        // Save stays hidden until sendInput, onResume or a long-press reopen shows it.
        binding.btnSave.setVisibility(View.GONE)
        // Offline, the scan only shows a snackbar. Once the machine is valid, further scans are
        // ignored. Without the camera permission, request code 1 is sent, and
        // onRequestPermissionsResult opens the scanner after a grant.
        binding.btnScannQR.setOnClickListener(View.OnClickListener {
            if (!isOnline(this)) {
                SnackBar.networkError(binding.getRoot(), "Check internet connection...", Snackbar.LENGTH_LONG).show()
                return@OnClickListener
            }
            if (isValidMachine) {
                return@OnClickListener
            }
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this, arrayOf(
                        Manifest.permission.CAMERA
                    ), 1
                )
            } else openCamera()
        })
        // Save works only online. Every exception inside it becomes a snackbar, not a crash.
        binding.btnSave.setOnClickListener {
            val isNetConn: Boolean = isOnline(this)
            if (isNetConn) {
                try {
                    // When a closing reading is already on screen, the entry becomes stophmr
                    // before validation, so validateAll compares it with starthmr. Example:
                    // starthmr "120.5" and entry "125" pass; entry "110" fails.
                    if (binding.readingHmrStop.text.length > 0) stophmr =
                        binding.txtHMR.getText().toString()

                    if (validateAll()) {

                        // Opening path. The entry becomes starthmr, and stophmr is emptied when no
                        // closing reading is on screen, so validation on later saves does not
                        // compare against an old stop value.
                        if (!isInitialKmr) {

                            try {
                                if (isValidMachine) {
                                    enddatetime = ""

                                    starthmr = binding.txtHMR.getText().toString()
                                    if (binding.readingHmrStop.text.length == 0) stophmr = ""

                                    lifecycleScope.launch {
                                        saveKmrHmrFromButton(this@ExcavatorActivity)
                                    }


                                } else {
                                    return@setOnClickListener
                                }
                            } catch (e: Exception) {
                                CommonFunction.snackbar(
                                    binding.getRoot(),
                                    "Save Exception..." + e.message
                                )
                            }
                        } else if (isInitialKmr) {
                            if (isValidMachine) {
                                openLogoutIssueDialog()
                            } else {
                                return@setOnClickListener
                            }
                        }
                    }
                } catch (e: Exception) {
                    CommonFunction.snackbar(binding.getRoot(), "Save Exception..." + e.message)
                }
            } else {
                CommonFunction.snackbar(
                    binding.getRoot(),
                    resources.getString(R.string.no_internet_connection)
                )
            }
        }
        // Switches the screen into closing mode: entry enabled and focused, isInitialKmr set,
        // logout hidden and Save enabled, so the next Save opens the logout-issue dialog.
        binding.logoutButton.setOnClickListener {
            binding.txtHMR.setEnabled(true)
            binding.txtHMR.requestFocus()
            isInitialKmr = true
            binding.logoutButton.setVisibility(View.GONE)
            binding.btnSave.setEnabled(true)
            if (isValidMachine) {
            }
        }

        // A long press reopens the opening reading for editing. It takes the text after the colon,
        // so "HMR: 120.5" becomes "120.5"; label text without a colon throws
        // IndexOutOfBoundsException here. Returning true consumes the press.
        binding.readingKmrHmrLayout.setOnLongClickListener(OnLongClickListener {
            binding.txtHMR.setEnabled(true)
            isInitialKmr = false
            binding.txtHMR.setText(binding.readingHmr.text.split(":")[1].trim().toString())
            onReadingReopened(false)

            binding.btnSave.setEnabled(true)
            binding.btnSave.setVisibility(View.VISIBLE)
            binding.logoutButton.setVisibility(View.GONE)
            operationmode = "M"
            true
        })
        // The same as the opening reopen but for the closing reading; isInitialKmr is set to true,
        // so Save goes through the logout-issue dialog again.
        binding.readingKmrHmrStopLayout.setOnLongClickListener(OnLongClickListener {
            binding.txtHMR.setEnabled(true)
            isInitialKmr = true
            binding.txtHMR.setText(binding.readingHmrStop.text.split(":")[1].trim().toString())
            onReadingReopened(true)
            binding.btnSave.setEnabled(true)
            binding.btnSave.setVisibility(View.VISIBLE)
            binding.logoutButton.setVisibility(View.GONE)
            operationmode = "M"


            true
        })

        // Sending a message needs a connection and a valid machine, and it is refused once stophmr
        // holds a closing reading. An invalid machine gets no feedback.
        binding.fabSendMsg.setOnClickListener {
            if (isConnected) {
                if (isValidMachine) {
                    if (stophmr != "") {
                        SnackBar.info(binding.getRoot(), "Not allow,logout done...", Snackbar.LENGTH_LONG).show()
                    } else {
                        val args = Bundle()
                        val editNameDialogFragment = SendMessageFragment()
                        editNameDialogFragment.setArguments(args)
                        editNameDialogFragment.show(
                            getSupportFragmentManager(),
                            "TAG"
                        )
                    }
                }
            } else {
                CommonFunction.snackbar(
                    binding.getRoot(),
                    resources.getString(R.string.no_internet_connection)
                )
            }
        }

        // Dragging the sheet opens the details dialog once, guarded by the shared
        // CommonFunction.isOpen flag; that flag must be cleared elsewhere before the dialog can
        // open again. onSlide forces the sheet back to collapsed, so the sheet itself never stays
        // expanded.
        val mBottomSheetBehavior =
            BottomSheetBehavior.from(binding.bottomSheet)
        mBottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    if (!CommonFunction.isOpen) {
                        CommonFunction.isOpen = true
                        val detailsDialog =
                            BottomDialogFragment.newInstance()
                        detailsDialog.show(
                            getSupportFragmentManager(),
                            BottomDialogFragment.TAG
                        )
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
            }
        })
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)

        // The drawer is set up before the toolbar, because the navigation listener dereferences
        // drawerList and drawerLayout with !!.
        onCreateDrawer()
        setUpActionBar()


        // Shows one snackbar for each true value and then sets the value back to false; the
        // observer fires again for that false and does nothing. A null value throws at b!!.
        CommonFunction.send_message.observe(this, { b ->
            if (b!!) {
                SnackBar.info(binding.getRoot(), "Message sent success", Snackbar.LENGTH_LONG).show()
                CommonFunction.send_message.setValue(false)
            }
        })

        // Back asks for confirmation before finishing. The buttons are wired again on every press,
        // because infodialog is shared with other confirmations.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    infodialog.show()
                    infodialog.findViewById<TextView>(R.id.tvdesc)
                        .setText(resources.getString(R.string.homepage))
                    val cancel: Button = infodialog.findViewById<Button>(R.id.cancel)
                    cancel.setOnClickListener(View.OnClickListener { infodialog.dismiss() })
                    val ok: Button = infodialog.findViewById<Button>(R.id.ok)
                    ok.setOnClickListener(View.OnClickListener {
                        infodialog.dismiss()
                        finish()
                    })
                }
            }
        )


    }

    /**
     * Splits a "~"-separated body and shows fields 0, 1, 3 and 4; field 2 is not displayed.
     * Example: "10~20~x~0.5~2.1" gives ob 10, coal 20, obcoal 0.5, average 2.1. With fewer than
     * five parts, get(4) throws after three views have already been set.
     */
    private fun showObCoal(str: String) {
        if (str.contains(("~"))) {
            val splitarray = str.split("~")
            binding.ob.setText(splitarray.get(0))
            binding.coal.setText(splitarray.get(1))
            binding.obcoal.setText(splitarray.get(3))
            binding.obcoalavg.setText(splitarray.get(4))
        }

    }

    /**
     * Sets the title, toolbar, menu icon and colour. The navigation click closes the drawer when
     * its list is shown and opens it otherwise.
     */
    private fun setUpActionBar() {
        mActionBarToolbar = getActionBarToolbar()
        tvTitle?.text = "Excavator"
        setSupportActionBar(mActionBarToolbar)
        mActionBarToolbar!!.setNavigationIcon(R.drawable.ic_baseline_menu_24)
        mActionBarToolbar!!.setBackgroundColor(
            resources.getColor(
                R.color.yellow,
                applicationContext.theme
            )
        )

        mActionBarToolbar!!.setNavigationOnClickListener {
            if (drawerList!!.isShown) drawerLayout!!.closeDrawer(GravityCompat.START) else drawerLayout!!.openDrawer(
                GravityCompat.START
            )
        }
    }


    // The screen's views; the tipper screen binds its own layout, which holds these and its KMR fields.
    protected open fun inflateBinding(): ActivityExcavatorBinding = ActivityExcavatorBinding.inflate(layoutInflater)

    // A row of readings from the server, and a recorded reading put back for editing.
    protected open fun onReadings(json: Map<String, String>) {}
    /**
     * closing is true when the closing reading is reopened and false for the opening one.
     */
    protected open fun onReadingReopened(closing: Boolean) {}

    fun checkConnectionFunctionAndInterface() {
        checkConnection(this)
    }

    /**
     * networkStatus also receives the wifi icon view; the Boolean it returns is the only thing
     * stored.
     */
    override fun onConnectionState(state: ConnectionState) {
        isConnected = CommonFunction.networkStatus(state, imgViewWifi)
    }


    /**
     * Receives the scanned text and clears the entry field. A match requires exact string equality
     * with the on-screen machine number.
     */
    override fun sendInput(input: String) {
        binding.txtHMR.setText("")

        if (binding.machineNo.text.toString() == input.toString()) {
            isValidMachine = true
            binding.machineNo.setTextColor(
                ContextCompat.getColor(
                    applicationContext,
                    R.color.LawnGreen
                )
            )
            // The and with the inverted flag clears only the strike-through bit and keeps the
            // other paint flags.
            binding.machineNo.setPaintFlags(binding.machineNo.getPaintFlags() and Paint.STRIKE_THRU_TEXT_FLAG.inv())
            GetDeviceInfo.playTone()
            // Three coroutines share one loader dialog: the scan log after 1 s, and both reading
            // loads after 2 s, running at the same moment. Each response dismisses the loader, so
            // it closes on the first response while the others may still be pending, and the two
            // reading responses can arrive in either order.
            lifecycleScope.launch {
                loader!!.show()
                delay(1000)
                saveScanLogData()
            }
            binding.txtHMR.setFocusableInTouchMode(true)
            binding.btnSave.setVisibility(View.VISIBLE)
            lifecycleScope.launch {
                loader!!.show()
                delay(2000)
                bindOpeningKmrHmr()
            }
            lifecycleScope.launch {
                loader!!.show()
                delay(2000)
                bindMachineKmrHmr()
            }

        } else {
            isValidMachine = false

            SnackBar.error(binding.getRoot(), "Invalid Machine...", Snackbar.LENGTH_LONG).show()
            binding.machineNo.setTextColor(
                ContextCompat.getColor(
                    applicationContext,
                    R.color.Red
                )
            )
            // An invalid scan strikes through the number with an or of the flag and locks the
            // entry field again.
            binding.machineNo.setPaintFlags(binding.machineNo.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
            binding.txtHMR.setFocusableInTouchMode(false)
        }
    }


    /**
     * Checks run in a fixed order: blank entry; entry not above 0; entry below the opening
     * reading; stophmr below starthmr. The first failure shows a snackbar and returns false.
     * Example: opening "120", entry "110" gives "Incorrect HMR". Non-numeric text throws
     * NumberFormatException, which becomes an alert and false. Open so a subclass can replace
     * these checks.
     */
    protected open fun validateAll(): Boolean {
        try {
            if (binding.txtHMR.text.toString().trim() == "") {
                SnackBar.error(binding.getRoot(), "HMR not blank...", Snackbar.LENGTH_LONG).show()
                return false
            } else if (binding.txtHMR.text.toString()
                    .trim().toDouble() <= 0.0
            ) {
                SnackBar.error(
                    binding.getRoot(),
                    "HMR value should be greater than 0",
                    Snackbar.LENGTH_LONG
                ).show()
                return false
            } else if (binding.txtOPENINGHMR.text.toString()
                    .trim() != "" && binding.txtHMR.text.toString()
                    .toDouble() < binding.txtOPENINGHMR.getText().toString().toDouble()
            ) {
                SnackBar.error(
                       binding.getRoot(), "Incorrect HMR",
                    Snackbar.LENGTH_LONG
                ).show()
                return false
            } else if (!stophmr.isEmpty() && !starthmr.isEmpty() && stophmr.toDouble() < starthmr.toDouble()) {
                SnackBar.error(
                       binding.getRoot(),
                    "Stop HMR should be greater than start HMR",
                    Snackbar.LENGTH_LONG
                ).show()
                return false
            }
            return true
        } catch (e: java.lang.Exception) {
            alertDialog = CommonFunction.showAlert(this, "Exception", e.toString(), "Ok")
            alertDialog.show()
        }
        return false
    }


    /**
     * Opens the scanner dialog, passing frmId and camId unchanged in its arguments.
     */
    private fun openCamera() {
        val args = Bundle()
        args.putString("frmId", "tipper")
        args.putInt("camId", 0)
        val editNameDialogFragment = ScanQRDialogFragment()
        editNameDialogFragment.arguments = args
        editNameDialogFragment.show(supportFragmentManager, "FragmentDialog")
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Request code 1 is the camera request from the scan button; the scanner opens only once
        // it is granted.
        if (requestCode == 1 && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) openCamera()
    }


    /**
     * Builds one staging row per issue in the shared CommonFunction.arraylist. Each row names the
     * table GBL_MSG_STAGING and the procedure to run after the main save. Example: two selected
     * issues give {"value":[row1,row2]}. insertValues always holds the "value" key, so the
     * emptiness check always passes and an empty list is still sent.
     */
    fun sendLogoutMessage() {
        val issue = ArrayList<HashMap<String, Any?>>()

        for (i in 0 until CommonFunction.arraylist.size) {
            val params = HashMap<String, Any?>()
            params["Id"] = ""
            params["Companyguid"] = pref!!.companyguidPref.toString()
            params["Divisionguid"] = pref!!.divisionguidPref.toString()
            params["Username"] = commonfun.empname
            params["Operationmode"] = "A"
            params["tableName"] = "GBL_MSG_STAGING"
            params["b4MainSave"] = ""
            params["afterMainSave"] = "prc_insert_into_msgexecutor"
            params["Msgcode"] = CommonFunction.arraylist.get(i).msgcode
            params["Machineguid"] = pref!!.machineguidPref.toString()
            params["Machineno"] = pref!!.machineNoPref.toString()
            params["Senderguid"] = commonfun.empguid
            params["Username"] = commonfun.empname
            params["Operationmode"] = "A"
            params["issession"] = false.toString()

            issue.add(params)
        }
        val insertValues = HashMap<String, Any>()
        insertValues["value"] = issue
        val mapper = ObjectMapper()
        // ACCEPT_CASE_INSENSITIVE_PROPERTIES affects how Jackson matches property names when
        // reading; writing this map does not use it.
        mapper.configure(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES, true)
        try {
            if (!insertValues.isNullOrEmpty()) {
                val jsonString: String = mapper.writeValueAsString(insertValues)
                sendMessage(jsonString.toString())
            }
        } catch (e: java.lang.Exception) {
            alertDialog = CommonFunction.showAlert(this, "Exception", e.toString(), "Ok")
            alertDialog.show()
        }
    }

    /**
     * Posts the request built by saveDataRequest. Any response text without "Error" counts as
     * success. The entry is cleared and disabled in both outcomes. isSendLogoutMsg is true on the
     * logout path, where the cached opening row is deleted and the issue rows are posted.
     */
    fun saveData(isSendLogoutMsg: Boolean) {
        try {
            val url = getUrlApi() + "dataservice/savedata"
            val stringRequest: StringRequest = saveDataRequest(
                url,
                this,
                { response ->
                    loader!!.dismiss()
                    if (!response.contains("Error")) {
                        SnackBar.info(binding.getRoot(), "Save success", Snackbar.LENGTH_LONG).show()
                        // The cache and reload calls each run in their own lifecycle coroutine, so
                        // they do not run in a fixed order relative to each other or to the UI
                        // steps below.
                        lifecycleScope.launch { cacheOpeningReading(this@ExcavatorActivity) }
                        binding.txtHMR.text?.clear()
                        binding.txtHMR.setEnabled(false)
                        if (isSendLogoutMsg == true) {
                            dbHandler.deleteByQuery("DELETE FROM TRANSACTIONDATA WHERE ACTIVITYNAME='OPENINGKMRHMR'")
                            sendLogoutMessage()
                        }
                        lifecycleScope.launch { reloadLastReading(this@ExcavatorActivity) }
                        lifecycleScope.launch { reloadTodaysReadings(this@ExcavatorActivity) }
                        // After an opening save, logout appears and Save is locked. After a
                        // closing save, a non-cancellable dialog with only OK offers to finish the
                        // activity.
                        if (!isInitialKmr) {
                            binding.logoutButton.setVisibility(View.VISIBLE)
                            binding.btnSave.setEnabled(false)
                        }
                        if (isInitialKmr) {
                            val cancel: Button = infoDialogNotCancellable.findViewById<Button>(R.id.cancel)
                            infoDialogNotCancellable.show()
                            infoDialogNotCancellable.findViewById<TextView>(R.id.tvdesc)
                                .setText("Want to Exit?")
                            val ok: Button =
                                infoDialogNotCancellable.findViewById<Button>(R.id.ok)
                            cancel.setVisibility(View.GONE)
                            ok.setOnClickListener(View.OnClickListener {
                                infoDialogNotCancellable.dismiss()
                                finish()
                            })
                        }

                    } else {
                        binding.txtHMR.text?.clear()
                        SnackBar.error(binding.getRoot(), response.toString(), Snackbar.LENGTH_LONG)
                            .show()
                    }
                }
            ) { error ->
                loader!!.dismiss()
                alertDialog = CommonFunction.showAlert(this, "Error", error.toString(), "Ok")
                alertDialog.show()
            }
            queue.addToRequestQueue(stringRequest)
        } catch (e: java.lang.Exception) {
            alertDialog = CommonFunction.showAlert(this, "Exception", e.toString(), "Ok")
            alertDialog.show()
        }
    }


    /**
     * Clears the opening field first, so an empty or failed response leaves it blank instead of
     * showing an old value. Every row overwrites the field, so the last row wins, and a row
     * without HMR shows "null". Exceptions thrown while building the request only dismiss the
     * loader.
     */
    fun bindOpeningKmrHmr() {
        try {
            binding.txtOPENINGHMR.setText("")
            val url = getUrlApi() + "mobiledata/procdata"
            val stringRequest: StringRequest = bindOpeningKmrRequest(
                url,
                this,
                { response ->
                    loader!!.dismiss()
                    val mapper = ObjectMapper()
                    val jsonArray = try {
                        mapper.readValue(
                        response.toString(),
                        object : TypeReference<List<Map<String, String>?>>() {})
                    } catch (e: Exception) {
                        toast("Error in bindOpeningKmrHmr")
                        null
                    }
                    if (jsonArray != null) {
                        for (json in jsonArray) {
                            if (json != null) {
                                binding.txtOPENINGHMR.setText(json["HMR"].toString())
                                onReadings(json)
                            }
                        }
                    }
                }) {
                loader!!.dismiss()
                toast("Error in bindOpeningKmrHmr")
            }
            queue.addToRequestQueue(stringRequest)
        } catch (e: java.lang.Exception) {
            loader!!.dismiss()
        }
    }

    /**
     * Reads each row of the machine readings. onReadings sees a row before the shared fields are
     * set. ID, SYSROWID and STARTDATETIME are overwritten only when non-empty, and a missing key
     * becomes the non-empty text "null".
     */
    fun bindMachineKmrHmr() {
        try {
            val url = getUrlApi() + "mobiledata/procdata"
            val stringRequest: StringRequest = bindMachineKmrRequest(
                url,
                this,
                { response ->
                    loader!!.dismiss()
                    val mapper = ObjectMapper()
                    val jsonArray = try {
                        mapper.readValue(
                        response.toString(),
                        object : TypeReference<List<Map<String, String>?>>() {})
                    } catch (e: Exception) {
                        toast("Error in bindMachineKmrHmr")
                        null
                    }
                    if (jsonArray != null) {
                        for (json in jsonArray) {
                            if (json == null) continue
                            onReadings(json)
                            if (json["ID"].toString() != "") {
                                transactionuid = json["ID"].toString()
                            }
                            if (json["SYSROWID"].toString() != "") {
                                sysrowid = json["SYSROWID"].toString()
                            }
                            if (json["STARTDATETIME"].toString() != "") {
                                startdatetime = json["STARTDATETIME"].toString()
                            }
                            // Example: OPENING_HMR "120.5" with CLOSING_HMR "0" shows only the
                            // opening reading, with logout visible and Save and the entry locked.
                            if (json["OPENING_HMR"].toString() == "null" || json["OPENING_HMR"].toString() == "") {
                                // no opening reading yet
                            } else {
                                starthmr = json["OPENING_HMR"].toString()
                                binding.readingHmr.setText("HMR: " + json["OPENING_HMR"])
                                binding.openingTv.setText("Opening")
                                binding.logoutButton.setVisibility(View.VISIBLE)
                                binding.btnSave.setEnabled(false)
                                binding.txtHMR.setEnabled(false)
                            }
                            // A closing value of "0" counts as not recorded. A real value hides
                            // logout and disables the opening-reading layout, whose long-press
                            // reopens the opening reading.
                            if (json["CLOSING_HMR"].toString() == "null" || json["CLOSING_HMR"].toString() == "" || json["CLOSING_HMR"].toString() == "0") {
                                // no closing reading yet
                            } else {
                                stophmr = json["CLOSING_HMR"].toString()
                                binding.readingHmrStop.setText("HMR: " + json["CLOSING_HMR"])
                                binding.closingTv.setText("Closing")
                                binding.logoutButton.setVisibility(View.GONE)
                                binding.btnSave.setEnabled(false)
                                binding.txtHMR.setEnabled(false)
                                binding.readingKmrHmrLayout.setEnabled(false)
                            }
                        }
                    }
                }) {
                loader!!.dismiss()
                toast("Error in bindMachineKmrHmr")
            }
            queue.addToRequestQueue(stringRequest)
        } catch (e: java.lang.Exception) {
            loader!!.dismiss()
        }
    }

    /**
     * Handles one batch of device-filtered messages in order. A "0600" DISPLAY message on a valid
     * machine plays a sound, fills the OB/coal figures and ends the loop, so later messages in
     * that batch are dropped. "0700" is shown only while the machine is not valid, and any other
     * code only while it is valid.
     */
    private fun messsageConfig(messageList: List<Map<String, Any>?>) {
        val jsonArray = JSONArray(messageList)

        if (jsonArray.length() > 0) {
            for (i in 0 until jsonArray.length()) {
                // JSONObject indexing calls get, which throws JSONException when the key is
                // missing, so each message needs msgCode, msgNature and, on the display path,
                // voiceFilename and MsgBody.
                val msgCode = jsonArray.getJSONObject(i)["msgCode"].toString()
                val msgNature = jsonArray.getJSONObject(i)["msgNature"].toString()

                if (isValidMachine && msgCode == "0600" && msgNature.equals("DISPLAY", true)) {
                    var soundId: Int = 0

                    val voiceFilename =
                        jsonArray.getJSONObject(i)["voiceFilename"].toString().lowercase(Locale.ROOT)
                    // A JSON null value reads as the text "null" and falls back to the beep
                    // resource.
                    if (voiceFilename == "null") {
                        val voiceFilename = "beep"
                        soundId = applicationContext.getResources().getIdentifier(
                            voiceFilename,
                            "raw",
                            applicationContext.getPackageName()
                        )
                    } else {
                        soundId = applicationContext.getResources().getIdentifier(
                            voiceFilename,
                            "raw",
                            applicationContext.getPackageName()
                        )
                    }
                    // An unknown name has no raw resource (identifier 0) and plays nothing.
                    if (soundId != 0) MediaPlayer.create(this,  soundId)?.run {
                        // The player releases itself on completion, so nothing here keeps a
                        // reference to it.
                        setOnCompletionListener { it.release() }
                        start()
                    }
                    val MsgBody = jsonArray.getJSONObject(i)["MsgBody"].toString()
                    showObCoal(MsgBody)
                    break
                } else if (msgCode == "0700" && !isValidMachine) {
                    dispalyMessage(JSONArray().put(jsonArray.getJSONObject(i)))
                }
                else if ( isValidMachine && msgCode != "0700" && msgCode != "0600"){
                    dispalyMessage(JSONArray().put(jsonArray.getJSONObject(i)))

                }else {
                    continue
                }

            }
        }
    }

    /**
     * Receives one message at a time in a one-element array. It plays the named sound or beep. An
     * "Info" message then goes to "Load Stop", "Load Start" or a dialog according to its body, and
     * a "Warning" message goes to a dialog; any other nature only plays the sound.
     */
    private fun dispalyMessage(jsonArray: JSONArray) {
        if (jsonArray.length() > 0) {
            for (i in 0 until jsonArray.length()) {

                var soundId: Int

                val voiceFilename =
                    jsonArray.getJSONObject(i)["voiceFilename"].toString().lowercase(Locale.ROOT)
                Log.i("voicefilename", voiceFilename)
                if (voiceFilename == "null") {
                    val voiceFilename = "beep"
                    soundId = applicationContext.getResources().getIdentifier(
                        voiceFilename,
                        "raw",
                        applicationContext.getPackageName()
                    )
                } else {
                    soundId = applicationContext.getResources().getIdentifier(
                        voiceFilename,
                        "raw",
                        applicationContext.getPackageName()
                    )
                }
                if (soundId != 0) MediaPlayer.create(this, soundId)?.run {
                    setOnCompletionListener { it.release() }
                    start()
                }

                if (jsonArray.getJSONObject(i)["msgNature"].toString()
                        .equals("Info", true)
                ) {
                    if (jsonArray.getJSONObject(i)["MsgBody"].toString()
                            .equals("Load Stop", true)
                    ) {
                        // "Load Stop" with msgFlash "Y" keeps the counter for 5 s, then stops it,
                        // hides the overlay and resets count; any other flag stops and hides at
                        // once. This path tests for "Y", while displayTicker and getDialog test
                        // for "YES".
                        CoroutineScope(Dispatchers.Main).launch {
                            binding.includeDialogLayout.tvMsgbody.setText(
                                jsonArray.getJSONObject(i)["MsgBody"].toString()
                            )
                            if (jsonArray.getJSONObject(i)["msgFlash"].toString()
                                    .equals("Y", true)
                            ) {
                                delay(5000)
                                stopUpdates()
                                binding.includeDialogLayout.root.setVisibility(View.GONE)
                                count = 0
                            } else {
                                stopUpdates()
                                binding.includeDialogLayout.root.setVisibility(View.GONE)
                            }
                        }
                        // The stop row reuses the id and start time stored by "Load Start" and
                        // adds the current time as its end, with mode "M". If no id is stored,
                        // nothing is saved.
                        val guid = pref!!.uuidPref
                        guid?.let {
                            dbHandler.saveTransactionData(
                                it,
                                "Tipper",
                                pref!!.starttimePref.toString(),
                                GetDeviceInfo.getDateTime(),
                                commonfun.regndeviceid,
                                jsonArray.getJSONObject(i)["MsgBody"].toString(),
                                "M"
                            )
                        }

                    } else if (jsonArray.getJSONObject(i)["MsgBody"].toString()
                            .equals("Load Start", true)
                    ) {
                        // A random UUID without hyphens (32 hex characters) becomes the id of this
                        // load. It is stored with the start time so the matching "Load Stop" can
                        // close the same record.
                        val guid = UUID.randomUUID().toString().replace("-", "")
                        pref!!.uuidPref = guid
                        pref!!.starttimePref = GetDeviceInfo.getDateTime()
                        dbHandler.saveTransactionData(
                            guid,
                            "Tipper",
                            pref!!.starttimePref.toString(),
                            "",
                            commonfun.regndeviceid,
                            jsonArray.getJSONObject(i)["MsgBody"].toString(),
                            "A"
                        )
                        displayTicker(
                            jsonArray.getJSONObject(i)["msgNature"].toString(),
                            jsonArray.getJSONObject(i)["MsgBody"].toString(),
                            jsonArray.getJSONObject(i)["msgResType"].toString(),
                            jsonArray.getJSONObject(i)["msgFlash"].toString()
                        )
                    } else {
                        getDialog(
                            jsonArray.getJSONObject(i)["msgNature"].toString(),
                            jsonArray.getJSONObject(i)["MsgBody"].toString(),
                            jsonArray.getJSONObject(i)["msgResType"].toString(),
                            jsonArray.getJSONObject(i)["msgFlash"].toString(),
                            jsonArray.getJSONObject(i)["msgDesc"].toString(),
                            jsonArray.getJSONObject(i)["msgId"].toString()
                        )
                    }
                }


                // This check is separate from the Info branch; a message matches only one of the
                // two natures.
                if (jsonArray.getJSONObject(i)["msgNature"].toString()
                        .equals("Warning", true)
                ) {
                    getDialog(
                        jsonArray.getJSONObject(i)["msgNature"].toString(),
                        jsonArray.getJSONObject(i)["MsgBody"].toString(),
                        jsonArray.getJSONObject(i)["msgResType"].toString(),
                        jsonArray.getJSONObject(i)["msgFlash"].toString(),
                        jsonArray.getJSONObject(i)["msgDesc"].toString(),
                        jsonArray.getJSONObject(i)["msgId"].toString()
                    )
                }

            }
        }
    }

    /**
     * Shows a message dialog on the lifecycle scope and replaces the shared msgDialog reference.
     * With flash "YES" both buttons are hidden and the dialog closes after 5 s, and the button
     * listeners are attached only after that wait.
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
            msgDialog = CommonFunction.msgDialog(
                this@ExcavatorActivity,
                msgType,
                msgBody,
                respType
            )
            msgDialog.apply {
                show()
                if (isFlash.equals("YES", true)) {
                    findViewById<Button>(R.id.cancel).visibility = View.GONE
                    findViewById<Button>(R.id.ok).visibility = View.GONE
                    delay(5000)
                    dismiss()
                }
                findViewById<Button>(R.id.cancel).setOnClickListener {
                    dismiss()
                    // Only a message whose description is DIESEL_REFILL reports a response: cancel
                    // sends "N" and OK sends "Y" for its msgId.
                    if (msgDesc.equals("DIESEL_REFILL", true)) {
                        updateDieselRefillMsgData(
                            msgId,
                            "N"
                        )
                    }

                }
                findViewById<Button>(R.id.ok).setOnClickListener {
                    dismiss()
                    Log.e("msgDesc", msgDesc)
                    if (msgDesc.equals("DIESEL_REFILL", true)) {
                        updateDieselRefillMsgData(
                            msgId,
                            "Y"
                        )
                    }


                }
            }
        }

    }


    /**
     * Shows the loader, then posts the refill confirmation for one message; both the Volley error
     * and a thrown exception dismiss the loader and show an alert.
     */
    private fun updateDieselRefillMsgData(msgId: String, confirmTag: String) {
        loader!!.show()

        try {
            val url = getUrlApi() + "dataservice/savedata"
            val stringRequest: StringRequest = updateDieselRefillRequest(
                url,
                msgId,
                confirmTag,
                this,
                { response ->
                    loader!!.dismiss()
                    // "Confirmed" appears only when the response holds neither "Error" nor "null".
                    if (!response.contains("Error") && !response.contains("null")) {
                        SnackBar.info(binding.getRoot(), "Confirmed", Snackbar.LENGTH_LONG).show()
                    }
                }) { error ->
                loader!!.dismiss()
                alertDialog = CommonFunction.showAlert(this, "Error", error.toString(), "Ok")
                alertDialog.show()
            }
            queue.addToRequestQueue(stringRequest)
        } catch (e: java.lang.Exception) {
            loader!!.dismiss()
            alertDialog = CommonFunction.showAlert(this, "Exception", e.toString(), "Ok")
            alertDialog.show()
        }
    }

    /**
     * Shows the in-layout overlay with the message body and starts the counter. With flash "YES"
     * only the overlay is hidden after 5 s, so the counter keeps running until it stops itself or
     * is stopped. Response type "NA" hides both buttons; nothing here shows them again. The button
     * listeners do nothing.
     */
    fun displayTicker(msgType: String, msgBody: String, respType: String, isFlash: String) {
        CoroutineScope(Dispatchers.Main).launch {
            if (isFlash.equals("YES", true)) launch {
                delay(5000)
                binding.includeDialogLayout.root.setVisibility(View.GONE)
            }

            if (respType.equals("NA", true)) {
                binding.includeDialogLayout.ok.setVisibility(View.GONE)
                binding.includeDialogLayout.cancel.setVisibility(View.GONE)
            }
            binding.includeDialogLayout.root.visibility = View.VISIBLE

            binding.includeDialogLayout.root.setOnClickListener(null)
            binding.includeDialogLayout.tvdesc.setCharacterLists(TickerUtils.provideNumberList())
            binding.includeDialogLayout.tvMsgbody.setText(msgBody)


            startUpdates();


            binding.includeDialogLayout.childLayout.setBackground(getDrawable(R.drawable.dialog_bg))

            binding.includeDialogLayout.ok.setOnClickListener {

            }
            binding.includeDialogLayout.cancel.setOnClickListener {

            }
        }
    }

    /**
     * Cancels any earlier loop and then increments count once a second without resetting it, so a
     * new ticker continues from the previous value unless "Load Stop" has reset it.
     */
    private fun startUpdates() {
        stopUpdates()
        job = CoroutineScope(Dispatchers.Main).launch {
            while (true) {
                count++
                updateCounter(count)
                delay(1000)
            }
        }
    }

    private fun stopUpdates() {
        job?.cancel()
        job = null
    }

    /**
     * Splits the count into h:m:s. Example: 75 gives 00:01:15 and 133 gives 00:02:13, at which
     * point the loop stops itself.
     */
    private fun updateCounter(count: Int) {
        hours = count / 3600
        minutes = (count % 3600) / 60
        seconds = count % 60

        binding.includeDialogLayout.tvdesc.setText(
            String.format(
                "%02d:%02d:%02d",
                hours,
                minutes,
                seconds
            )
        )
        if (count >= 133) {
            stopUpdates()
        }
    }


    /**
     * Returns early only when asked to stop a service that is already stopped. On Android 8 and
     * later it starts the service as a foreground service; the service must then call
     * startForeground within the platform's time limit.
     */
    private fun actionOnService(action: Actions) {
        if (getServiceState(this) == ServiceState.STOPPED && action == Actions.STOP) return
        val intent = Intent(this, EndlessService::class.java)
        intent.action = action.name

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            log("Starting the service in >=26 Mode")
            startForegroundService(intent)
            return
        }
        log("Starting the service in < 26 Mode")
        startService(intent)
    }


    /**
     * Starts the service if the permission is already granted. Otherwise it asks only when no
     * rationale is due; when a rationale is due, nothing happens and the service stays stopped.
     */
    private fun askNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) ==
                PackageManager.PERMISSION_GRANTED
            ) {
                actionOnService(Actions.START)
            } else if (!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }


    /**
     * Runs when the logout-issue dialog is confirmed and needs at least one selected issue. The
     * stop label and the removal of the logout listener happen before validation. The label now
     * always has text, so stophmr takes the entry. After a pass, saveData(true) runs 2 s later in
     * mode "M" with the current end time.
     */
    override fun onLogoutMessageClick() {
        if (CommonFunction.arraylist.size > 0) {
            binding.readingHmrStop
                .setText("HMR: " + binding.txtHMR.getText().toString())
            binding.logoutButton.setOnClickListener(null)
            if (binding.readingHmrStop.text.length > 0) stophmr =
                binding.txtHMR.getText().toString()
            if (validateAll()) {
                operationmode = "M"
                enddatetime = GetDeviceInfo.getCurrDateTime()
                lifecycleScope.launch {
                    loader!!.show()
                    delay(2000)
                    saveData(true) //true for send logout message
                }
            }
        } else {
            SnackBar.info(binding.getRoot(), "Select atleast one issue..", Snackbar.LENGTH_LONG).show()
        }
    }

    /**
     * Clears the shared issue list before showing the dialog, so choices from an earlier opening
     * do not carry over into onLogoutMessageClick.
     */
    fun openLogoutIssueDialog() {
        CommonFunction.arraylist.clear()
        val args = Bundle()
        args.putString("empname", commonfun.empname)
        val editNameDialogFragment = SendLogoutMessageFragment()
        editNameDialogFragment.arguments = args
        editNameDialogFragment.show(supportFragmentManager, "TAG")
    }

    /**
     * Posts the issue rows. Success, meaning no "Error" in the response, also sets send_message,
     * so the observer in onCreate shows its own snackbar after this one.
     */
    private fun sendMessage(jsonData: String) {
        try {
            val url = getUrlApi() + "dataservice/savedata"
            val sr: StringRequest = sendMessageRequest(url, jsonData, { response ->
                if (!response.contains("Error")) {
                    SnackBar.success(
                            binding.getRoot(),
                        "Save success",
                        Snackbar.LENGTH_LONG
                    ).show()
                    CommonFunction.send_message.setValue(true)
                } else {
                    SnackBar.error(binding.getRoot(), response.toString(), Snackbar.LENGTH_LONG)
                        .show()
                }
            }) { error ->
                alertDialog = CommonFunction.showAlert(this, "Error", error.toString(), "Ok")
                alertDialog.show()
            }
            queue.addToRequestQueue(sr)
        } catch (e: java.lang.Exception) {
            alertDialog = CommonFunction.showAlert(this, "Exception", e.toString(), "Ok")
            alertDialog.show()
        }
    }

    /**
     * The response text is not examined; any successful reply just dismisses the loader.
     */
    private fun saveScanLogData() {
        loader!!.show()
        try {
            val url = getUrlApi() + "dataservice/savedata"
            val stringRequest: StringRequest = saveScanLogDataRequest(
                url,
                this,
                { loader!!.dismiss() }) { error ->
                loader!!.dismiss()
                alertDialog = CommonFunction.showAlert(this, "Error", error.toString(), "Ok")
                alertDialog.show()
            }
            queue.addToRequestQueue(stringRequest)
        } catch (e: java.lang.Exception) {
            loader!!.dismiss()
            alertDialog = CommonFunction.showAlert(this, "Exception", e.toString(), "Ok")
            alertDialog.show()
        }
    }

    /**
     * Keeps exactly one cached opening row under OPENINGKMRHMR by deleting the old one first.
     * onResume reads its Attendancedate, Shift, Machineno and Companyguid to restore the session
     * without a new scan.
     */
    fun savekmrhmrData() {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("Companyguid", pref.companyguidPref.toString())
            jsonObject.put("Divisionguid", pref.divisionguidPref.toString())
            jsonObject.put("Employeeguid", commonfun.empguid)
            jsonObject.put("Employeecode", commonfun.empcode)
            jsonObject.put("Employeename", commonfun.empname)
            jsonObject.put("Machineguid", pref.machineguidPref.toString())
            jsonObject.put("Machineno", pref.machineNoPref.toString())
            jsonObject.put("Attendancedate", pref.attnDatePref.toString())
            jsonObject.put("Shift", pref.attnShiftPref.toString())
            jsonObject.put("IsValidMachice", isValidMachine.toString())
            jsonObject.put("Opening_Hmr", starthmr)

            val jsonArray = JSONArray()
            jsonArray.put(jsonObject)

            dbHandler.deleteByQuery("DELETE FROM TRANSACTIONDATA WHERE ACTIVITYNAME='OPENINGKMRHMR'")
            dbHandler.saveTransactionData(
                UUID.randomUUID().toString().replace("-", ""),
                "OPENINGKMRHMR",
                GetDeviceInfo.getDateTime(),
                GetDeviceInfo.getDateTime(),
                commonfun.regndeviceid,
                jsonArray.toString(),
                "A"
            )
        } catch (e: java.lang.Exception) {
            alertDialog = CommonFunction.showAlert(this, "Exception", e.toString(), "Ok")
            alertDialog.show()
        }
    }

    override fun onPause() {
        super.onPause()
        fromactivity = ""
    }

    /**
     * Disconnects MQTT when the activity is destroyed; disconnect failures are only logged.
     */
    public override fun onDestroy() {
        super.onDestroy()

        mqttDisconnect()

    }

    /**
     * Unless this is the first resume after a launch from MainActivity, and only when the date and
     * shift are on screen, it tries to restore the session from the cached opening row.
     */
    override fun onResume() {
        super.onResume()
        if (fromactivity == "MainActivity") {
            return
        }


        if (binding.tvCurrentdate.text != "") {
            if (binding.tvShift.text != "") {
                try {
                    val TRANSACTIONDATA = dbHandler.fnReturnValue(
                        "TRANSACTIONDATA",
                        "TRANSACTIONDATA",
                        " ACTIVITYNAME = 'OPENINGKMRHMR' "
                    )
                    if (TRANSACTIONDATA != null || TRANSACTIONDATA != "") {
                        // Only the first cached row is read. A missing or unparsable cache ends in
                        // the catch and is only logged.
                        val cachedRows = JSONArray(TRANSACTIONDATA)
                        val openingRow = JSONObject(cachedRows[0].toString())
                        if (openingRow.getString("Attendancedate") == binding.tvCurrentdate.getText()) {
                            if (openingRow.getString("Shift") == binding.tvShift.getText()) {
                                // Date, shift and machine number must all equal the on-screen
                                // values. A match restores the valid-machine state without a scan
                                // and reloads both readings after 2 s.
                                if (openingRow.getString("Machineno") == binding.machineNo.getText()) {
                                    commonfun.companyguid = openingRow.getString("Companyguid")
                                    isValidMachine = true
                                    binding.machineNo.setTextColor(
                                        ContextCompat.getColor(
                                            applicationContext,
                                            R.color.LawnGreen
                                        )
                                    )
                                    lifecycleScope.launch {
                                        loader!!.show()
                                        delay(2000)
                                        bindOpeningKmrHmr()
                                    }
                                    lifecycleScope.launch {
                                        loader!!.show()
                                        delay(2000)
                                        bindMachineKmrHmr()
                                    }
                                    binding.txtHMR.setFocusableInTouchMode(true)
                                    binding.btnSave.setVisibility(View.VISIBLE)
                                }
                            }
                        }
                    }
                } catch (ex: java.lang.Exception) {
                    Log.e("Exception", ex.message.toString())
                }

            }
        }

    }


    /**
     * Confirms before sending a chosen message and needs a connection. Code "0402" may be sent at
     * any time; other codes need the opening reading label to have text. The shared dialog's
     * buttons are relabelled Yes/No here, and the back-press dialog does not reset those labels.
     */
    override fun sendMessagemasterItem(input: MessagemasterItem) {
        commonfun.getActivationCRT(this)
        val isNetConn: Boolean = isOnline(this)
        if (isNetConn) {
            if (input.msgcode == "0402") {
                val ok: Button = infodialog!!.findViewById<Button>(R.id.ok)
                ok.setText("Yes")
                val cancel: Button = infodialog!!.findViewById<Button>(R.id.cancel)
                cancel.setText("No")
                infodialog!!.show()
                infodialog!!.findViewById<TextView>(R.id.tvdesc).setText("Send " + input.msgdesc + " message?")
                cancel.setOnClickListener(View.OnClickListener { infodialog!!.dismiss() })
                ok.setOnClickListener(View.OnClickListener {
                    infodialog!!.dismiss()
                    sendMessage(input)
                })
            } else {
                if (binding.readingHmr.getText().toString().length > 0) {
                    val ok: Button = infodialog!!.findViewById<Button>(R.id.ok)
                    ok.setText("Yes")
                    val cancel: Button = infodialog!!.findViewById<Button>(R.id.cancel)
                    cancel.setText("No")
                    infodialog!!.show()
                    infodialog!!.findViewById<TextView>(R.id.tvdesc)
                        .setText("Send " + input.msgdesc + " message?")
                    cancel.setOnClickListener(View.OnClickListener { infodialog!!.dismiss() })
                    ok.setOnClickListener(View.OnClickListener {
                        infodialog!!.dismiss()
                        sendMessage(input)
                    })
                } else {
                    CommonFunction.snackbar(
                        binding.getRoot(),
                        resources.getString(R.string.missinghmr)
                    )
                }
            }
        } else {
            CommonFunction.snackbar(
                  binding.getRoot(),
                resources.getString(R.string.no_internet_connection)
            )
        }
    }

    /**
     * Unlike the issue post, success here needs "Success" in the response; any other reply shows
     * nothing besides dismissing the loader.
     */
    private fun sendMessage(msgitem: MessagemasterItem) {
        loader!!.show()
        try {
            val url = getUrlApi() + "dataservice/savedata"
            val stringRequest: StringRequest = sendMessageMasterRequest(
                url, this, msgitem,
                { response ->
                    loader!!.dismiss()
                    if (response.contains("Success")) {
                        SnackBar.success(
                              binding.getRoot(),
                            "Message send success...",
                            Snackbar.LENGTH_LONG
                        ).show()
                        CommonFunction.send_message.setValue(true)
                    }
                }) { error ->
                loader!!.dismiss()
                alertDialog = CommonFunction.showAlert(this, "Error", error.toString(), "Ok")
                alertDialog.show()
            }
            queue.addToRequestQueue(stringRequest)
        } catch (e: java.lang.Exception) {
            loader!!.dismiss()
            alertDialog = CommonFunction.showAlert(this, "Exception", e.toString(), "Ok")
            alertDialog.show()
        }
    }


}
