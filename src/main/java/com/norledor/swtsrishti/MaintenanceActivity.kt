/*
 * Shows maintenance records for one activity type and lets the user start a record by scanning a
 * machine's QR code or save a listed record with the current user as finisher. onCreate fills
 * machinedata with rows whose STATUS is FINISH through getAllMachineData, then binds the list with
 * setAdapter. A scanned code reaches sendInput, is kept in machine and checked by
 * getServiceMachineData; if the first row returned has STATUS START, saveData posts a new record
 * and getMachineData reloads the list. A tap goes through onClick's confirmation dialog to
 * finalsaveData, which clears machinedata and reloads through getAllMachineData. Every request is
 * a Volley POST whose JSON body reads menutitle and the stored preferences.
 */
package com.norledor.swtsrishti

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.norledor.adapter.MaintenanceAdapter
import com.norledor.background_task.Actions
import com.norledor.background_task.EndlessService
import com.norledor.background_task.ServiceState
import com.norledor.background_task.getServiceState
import com.norledor.fragment.BottomDialogFragment
import com.norledor.global.ConnectionState
import com.norledor.global.ConnectivityListener
import com.norledor.global.GetDeviceInfo
import com.norledor.global.log
import com.norledor.global.urlApi
import com.norledor.model.MaintenanceModel
import com.norledor.myapplication.VolleySingleton
import com.norledor.swtsrishti.databinding.ActivityMaintenanceBinding
import com.norledor.swtsrishti.fragment.ScanQRDialogFragment
import com.norledor.util.CommonFunction
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * The scanner dialog, the connectivity callback and both adapter click callbacks all report back
 * to this activity through the interfaces it implements. Members such as loader, infodialog,
 * alertDialog, pref, commonfun, imgViewWifi and the drawer views are not declared here; the code
 * uses them as members of its base class.
 */
@AndroidEntryPoint(DrawerActivity::class)
class MaintenanceActivity : Hilt_MaintenanceActivity(), ConnectivityListener,
    ScanQRDialogFragment.FragmentToActivity, MaintenanceAdapter.OnClickListener, MaintenanceAdapter.OnClickListenerFinish {
    lateinit var binding: ActivityMaintenanceBinding
    private lateinit var title: String
    lateinit var adapter: MaintenanceAdapter
    /**
     * Starts as true, so the first load in onCreate runs unless onConnectionState has already set
     * it to false. sendInput and onClick read it before any request.
     */
    var isConnected: Boolean = true
    lateinit var menutitle: String
    /**
     * Holds the list rows. getAllMachineData appends to it without clearing, so finalsaveData
     * clears it before reloading; getMachineData clears it itself before refilling. Each new
     * adapter is built over this list.
     */
    val machinedata = ArrayList<MaintenanceModel>()
    /**
     * Obtained once, when the activity object is constructed, and used by every request method to
     * enqueue its POST.
     */
    private var queue = VolleySingleton.getInstance(this)
    /**
     * The last scanned code. getServiceMachineData reads it when Volley builds the request body,
     * and getMachineData shows it in the machineNo field after a successful save.
     */
    var machine = ""
    /**
     * Registered as a field initializer because the Activity Result API needs launchers to be
     * registered before the activity reaches STARTED. The callback runs after the notification
     * permission prompt closes.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {

            // Only a grant starts the service here; a denial leaves it unstarted.
            actionOnService(Actions.START)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to exist before the next lines, because loader and infodialog are built
        // from its root context.
        binding = ActivityMaintenanceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Every request method shows this loader before it enqueues and dismisses it in both the
        // success and the error listener.
        loader = CommonFunction.loaderDialog(binding.root.context)
        infodialog = CommonFunction.infoDialog(binding.root.context)
        commonfun.getActivationCRT(this)
        // A missing extra is null, and null.toString() gives the text "null". For menutitle that
        // text would be sent as ACTIVITYTYPE in every request.
        title = intent.getStringExtra("title").toString()
        menutitle = intent.getStringExtra("menutitle").toString()
        // Passes this activity, which implements ConnectivityListener, so connectivity changes can
        // reach onConnectionState and update isConnected.
        CommonFunction.checkConnectionFunctionAndInterface(this)

        // Keeps the screen on while this activity is visible, so the display stays awake during
        // scanning.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // POST_NOTIFICATIONS is a runtime permission only from API 33. Older versions start the
        // service straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            askNotificationPermission()
        } else {
            actionOnService(Actions.START)
        }

        //region "Scaning QR Code"
        init()
        // With no connection, only a snackbar is shown and the list stays hidden; nothing retries
        // the load later in this class.
        if (isConnected) {
            // getAllMachineData does not suspend. The coroutine runs on the main thread, Volley
            // does the network work on its own threads, and Volley delivers the listeners back on
            // the main thread, which is why they update views directly.
            lifecycleScope.launch {
                getAllMachineData()
            }
        } else {
            CommonFunction.snackbar(
                binding.root,
                resources.getString(R.string.no_internet_connection)
            )
        }
        //endregion "Scaning QR Code"
        //region " Drawer"
        super.onCreateDrawer()
        // Runs after onCreateDrawer. Its navigation click handler uses drawerList and drawerLayout
        // when it fires.
        setUpActionBar(title)
        //endregion " Drawer"

    }

    fun init() {
        // The list stays hidden until a load gets a non-empty response and sets it to VISIBLE.
        binding.recyler.visibility = View.GONE
        binding.btnScannQR.setOnClickListener {
            // Request code 1 pairs with the check in onRequestPermissionsResult. When permission
            // is already granted, the scanner opens at once.
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(android.Manifest.permission.CAMERA),
                    1
                )
            } else {
                openCamera()
            }
        }

        // The bottom sheet never opens itself; dragging it only serves as the trigger for
        // BottomDialogFragment.
        val mBottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet)
        mBottomSheetBehavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_DRAGGING -> {
                        // Dragging the sheet opens the bottom dialog once
                        if (!CommonFunction.isOpen) {
                            // The flag is set before show(), so further drag events in the same
                            // gesture add no second dialog. This activity never clears it, so
                            // later drags open nothing while it stays true.
                            CommonFunction.isOpen = true
                            val detailsDialog: BottomDialogFragment =
                                BottomDialogFragment.newInstance()
                            detailsDialog.show(
                                supportFragmentManager,
                                BottomDialogFragment.TAG
                            )
                        }
                    }
                    else -> {}
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Each slide event forces the sheet back to collapsed, so it cannot be pulled
                // open.
                mBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        })

    }

    private fun openCamera() {
        // The arguments are passed to ScanQRDialogFragment unchanged: frmId "tipper" and camId 0.
        val value = Bundle()
        value.putString("frmId", "tipper")
        value.putInt("camId", 0)

        val scanqrDialog = ScanQRDialogFragment()
        scanqrDialog.setArguments(value)
        // The decoded value comes back through FragmentToActivity.sendInput below.
        scanqrDialog.show(supportFragmentManager, "FragmentDialog")

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        // If the prompt is dismissed, grantResults can be empty. firstOrNull then returns null,
        // the check below fails, and the camera does not open.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 1 is the request code used for the camera permission in init; the scanner opens only
        // once it is granted.
        if (requestCode == 1 && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            openCamera()
        }
    }

    override fun sendInput(input: String) {
        if (input != null) {
            // Clears the previous machine number at once. getMachineData writes the new one only
            // after the save succeeds.
            binding.machineNo.setText("")
            if (isConnected) {
                // Stored before the request is enqueued, because getServiceMachineData's getBody
                // reads machine as its MACHINENO value.
                machine = input
                lifecycleScope.launch {
                    getServiceMachineData()
                }
            } else {
                CommonFunction.snackbar(
                    binding.root,
                    resources.getString(R.string.no_internet_connection)

                )
            }
        }
    }

    override fun onConnectionState(state: ConnectionState) {
        // networkStatus takes the new state and the Wi-Fi icon view and returns the connectivity
        // flag. Every later request decision depends on that flag.
        isConnected = CommonFunction.networkStatus(state, imgViewWifi)
    }

    fun setAdapter() {
        // Runs again on every load that finds rows. Each call builds a new adapter over the shared
        // machinedata and replays the fall-down layout animation.
        binding.recyler.layoutManager =
            LinearLayoutManager(this)
        binding.recyler.addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
        )

        // Both click listeners point to this activity; onClick and onClickFinish lead to the same
        // confirmation flow.
        adapter = MaintenanceAdapter(machinedata, false)
        adapter.setOnClickListener(this)
        adapter.setOnClickListenerFinish(this)
        val controller =
            AnimationUtils.loadLayoutAnimation(
                this,
                R.anim.layout_animation_fall_down
            )
        // The layout animation is set before the adapter is attached, so the rows animate in as
        // they first appear.
        binding.recyler.layoutAnimation = controller
        binding.recyler.adapter = adapter
    }

    /**
     * Finishing a row and tapping a row both go through onClick's confirmation dialog.
     */
    override fun onClickFinish(position: Int, model: MaintenanceModel, view: View) = onClick(position, model, view)

    override fun onClick(position: Int, model: MaintenanceModel, view: View) {
        if (isConnected) {
            // The same infodialog is reused for every tap. The text and button handlers are set
            // again each time, and setOnClickListener replaces the earlier handlers rather than
            // adding to them.
            infodialog.show()
            infodialog.findViewById<TextView>(R.id.tvdesc).text =
                resources.getString(R.string.want_finish)
            val cancel: Button = infodialog.findViewById(R.id.cancel)
            val yes: Button = infodialog.findViewById(R.id.ok)

            cancel.setOnClickListener {

                infodialog.dismiss()

            }

            // The handler captures this tap's model, so the confirmed save uses the row that was
            // tapped.
            yes.setOnClickListener {

                infodialog.dismiss()
                lifecycleScope.launch {
                    // Waits 2000 ms after the dialog is dismissed and before saving.
                    // lifecycleScope cancels this wait and the save if the activity is destroyed
                    // first.
                    delay(2000)
                    // Sends the row's own id, guids and sysrowid. On success, finalsaveData
                    // rebuilds the list.
                    finalsaveData(
                        model.id,
                        model.companyguid,
                        model.effectivedivisionguid,
                        model.machineguid,
                        model.startedbyguid,
                        model.sysrowid
                    )

                }
            }
        } else {
            CommonFunction.snackbar(
                binding.root,
                resources.getString(R.string.no_internet_connection)

            )
        }
    }

    private fun setUpActionBar(title: String) {
        mActionBarToolbar = getActionBarToolbar()
        // tvTitle is nullable, so a missing title view is skipped without error.
        tvTitle?.text = title

        setSupportActionBar(mActionBarToolbar)
        mActionBarToolbar!!.setNavigationIcon(R.drawable.ic_baseline_menu_24)
        // The navigation icon toggles the drawer: it closes when drawerList is showing and opens
        // otherwise. This relies on drawerList and drawerLayout being set by the time the icon is
        // tapped.
        mActionBarToolbar!!.setNavigationOnClickListener {
            if (drawerList!!.isShown) {
                drawerLayout!!.closeDrawer(Gravity.START)
            } else {
                drawerLayout!!.openDrawer(Gravity.START)
            }
        }
    }

    private fun askNotificationPermission() {
        // This is only necessary for API level >= 33 (TIRAMISU)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Three outcomes are possible: already granted starts the service, the rationale
            // branch does nothing, and the remaining case opens the system prompt, whose result
            // reaches requestPermissionLauncher.
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) ==
                PackageManager.PERMISSION_GRANTED
            ) {

                actionOnService(Actions.START)
            } else if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                // TODO: display an educational UI explaining to the user the features that will be enabled
                //       by them granting the POST_NOTIFICATION permission. This UI should provide the user
                //       "OK" and "No thanks" buttons. If the user selects "OK," directly request the permission.
                //       If the user selects "No thanks," allow the user to continue without notifications.
            } else {
                // Directly ask for the permission
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    private fun actionOnService(action: Actions) {
        // Sending STOP to a service that getServiceState reports as STOPPED is skipped. START is
        // always sent.
        if (getServiceState(this) == ServiceState.STOPPED && action == Actions.STOP) return
        Intent(this, EndlessService::class.java).also {
            it.action = action.name
            // From API 26 the service is started with startForegroundService, and the return skips
            // startService. Only older versions reach the plain startService call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                log("Starting the service in >=26 Mode")
                startForegroundService(it)
                return
            }
            log("Starting the service in < 26 Mode")
            startService(it)
        }
    }

    private fun getAllMachineData() {
        // The loader stays up until a listener dismisses it or the outer catch does.
        loader.show()
        try {
            //region "Getting Data"
            val urlApiname: String = urlApi + "mobiledata/procdata"
            // The listeners and the getBody override belong to this anonymous subclass. Volley
            // calls getBody when it sends the request, so it reads pref and menutitle at that
            // point.
            val postRequest: StringRequest =
                object : StringRequest(
                    Method.POST, urlApiname,
                    Response.Listener { response ->
                        loader.dismiss()
                        Log.e("jsonArray", "getAllMachineData---" + response.toString())
                        // Parsing is wrapped in its own try. Malformed JSON or a missing key
                        // throws inside the listener, which the outer catch around enqueueing
                        // cannot reach.
                        if (response != null) try {
                            //1. JSON Array for response in API
                            val jsonArray = JSONArray(response)
                            //2. Length of API, JSON Array is?
                            if (jsonArray.length() > 0) {
                                //3. Looping through Response of API if data is coming into API
                                for (i in 0 until jsonArray.length()) {
                                    //4. Getting JSON Object one by one from JSON Array
                                    val jsonObject = jsonArray.getJSONObject(i)
                                    // Only FINISH rows enter the list. For example, a response of
                                    // three objects with STATUS FINISH, START, FINISH adds two
                                    // models, and the START row is dropped.
                                    if (((jsonObject.get("STATUS")).toString()) == "FINISH") {
                                        machinedata.add(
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
                                // The list is made visible whenever the array is non-empty, even
                                // if no row matched. The adapter is rebuilt only when at least one
                                // row was added.
                                binding.recyler.visibility = View.VISIBLE
                                if (machinedata.size > 0) {
                                    setAdapter()
                                }

                            } else {
                                // An empty array such as [] hides the list and shows no message.
                                binding.recyler.visibility = View.GONE
                            }
                        } catch (e: Exception) {
                            // An exception inside the listener is shown in an alert together with
                            // its message.
                            alertDialog =
                                CommonFunction.showAlert(this, "Exception", e.toString(), "Ok")
                            alertDialog.show()
                        }
                    }, Response.ErrorListener { error ->
                        loader.dismiss()
                        // Network failures and HTTP error statuses reach this listener, and the
                        // Volley error text is shown in an alert.
                        alertDialog =
                            CommonFunction.showAlert(this, "Error", error.toString(), "Ok")
                        alertDialog.show()
                    }) {
                    override fun getBodyContentType(): String {
                        // Together with getBody, this sends the payload as a JSON object and not
                        // as form parameters.
                        return "application/json; charset=utf-8"
                    }

                    @Throws(AuthFailureError::class)
                    override fun getBody(): ByteArray {
                        val params = JSONObject()
                        // All three read requests use the same param value. They differ only in
                        // MACHINENO and in how they handle the rows returned.
                        params.put("param", "getMaintenenceMc")
                        params.put("COMPANYGUID", pref.companyguidPref)
                        params.put("DIVISIONGUID", pref.divisionguidPref)
                        // An empty MACHINENO requests every machine's rows for this activity type.
                        params.put("MACHINENO", "")
                        params.put("ACTIVITYTYPE", menutitle)
                        return params.toString().toByteArray(charset("utf-8"))
                    }

                }
            // Enqueueing returns at once. All further work happens in the listeners above.
            queue.addToRequestQueue(postRequest)
            //endregion "Getting Machine Data"
        } catch (e: Exception) {
            // Covers only exceptions thrown while the request is built and enqueued. Exceptions
            // during response handling are caught inside the listener.
            loader.dismiss()
            alertDialog =
                CommonFunction.showAlert(this, "Exception", e.toString(), "Ok")
            alertDialog.show()
        }
    }

    private fun getServiceMachineData() {
        loader.show()
        try {
            //region "Getting Data"
            val urlApiname: String = urlApi + "mobiledata/procdata"
            val postRequest: StringRequest =
                object : StringRequest(
                    Method.POST, urlApiname,
                    Response.Listener { response ->
                        loader.dismiss()
                        Log.e("jsonArray", "getServiceMachineData---" + response.toString())
                        // Same request as getAllMachineData except for MACHINENO, so the server is
                        // asked about the scanned machine only.
                        if (response != null) try {
                            //1. JSON Array for response in API
                            val jsonArray = JSONArray(response)
                            //2. Length of API, JSON Array is?
                            if (jsonArray.length() > 0) {
                                // Only the first row decides the outcome. For example,
                                // [{STATUS:"START",…},{…}] leads to saveData, while a first row
                                // with any other STATUS shows nothing and clears the loader.
                                val jsonObject = jsonArray.getJSONObject(0)
                                if (((jsonObject.get("STATUS")).toString()) == "START") {

                                    // The new record's company, division and machine guids are
                                    // taken from the server row, not from the preferences.
                                    // Operation mode is passed as "A".
                                    saveData(
                                        jsonObject.get("COMPANYGUID").toString(),
                                        jsonObject.get("EFFECTIVEDIVISIONGUID").toString(),
                                        jsonObject.get("MACHINEGUID").toString(),
                                        "A"
                                    )

                                }
                            } else {
                                // An empty array means no match for the scanned code, and the user
                                // sees the invalid-machine snackbar.
                                CommonFunction.snackbar(
                                    binding.root,
                                    resources.getString(R.string.invalidmachine)

                                )
                            }
                        } catch (e: Exception) {
                            alertDialog =
                                CommonFunction.showAlert(this, "Exception", e.toString(), "Ok")
                            alertDialog.show()
                        }
                    }, Response.ErrorListener { error ->
                        loader.dismiss()
                        alertDialog =
                            CommonFunction.showAlert(this, "Error", error.toString(), "Ok")
                        alertDialog.show()
                    }) {
                    override fun getBodyContentType(): String {
                        return "application/json; charset=utf-8"
                    }

                    @Throws(AuthFailureError::class)
                    override fun getBody(): ByteArray {
                        val params = JSONObject()
                        params.put("param", "getMaintenenceMc")
                        params.put("COMPANYGUID", pref.companyguidPref)
                        params.put("DIVISIONGUID", pref.divisionguidPref)
                        // Reads machine when Volley sends the request, so a scan stored in
                        // sendInput is the value that is sent.
                        params.put("MACHINENO", machine)
                        params.put("ACTIVITYTYPE", menutitle)
                        return params.toString().toByteArray(charset("utf-8"))
                    }

                }
            queue.addToRequestQueue(postRequest)
            //endregion "Getting Machine Data"
        } catch (e: Exception) {
            loader.dismiss()
            alertDialog =
                CommonFunction.showAlert(this, "Exception", e.toString(), "Ok")
            alertDialog.show()
        }
    }

    private fun saveData(
        companyguid: String,
        divisionguid: String,
        machineguid: String,
        operationmode: String,
    ) {
        loader.show()
        try {
            //region "Save Data"
            val urlApiname: String = urlApi + "dataservice/savedata"
            val postRequest: StringRequest =
                object : StringRequest(
                    Method.POST, urlApiname,
                    Response.Listener<String> { response ->
                        Log.e("jsonArray", response)
                        // The save response is handled without a try block. The text is only
                        // parsed when it does not contain "Error".
                        loader.dismiss()
                        if (response != null) {
                            // Any response text containing "Error", anywhere, produces no reload
                            // and no message apart from the dismissed loader.
                            if (!response.contains("Error")) {
                                //1. JSON Array for response in API
                                val jsonArray = JSONArray(response)
                                //2. Length of API, JSON Array is?
                                if (jsonArray.length() > 0) {
                                    Log.e("jsonArray", jsonArray.get(0).toString())
                                    // A non-empty save result triggers getMachineData. That call
                                    // reloads the list and marks the scanned machine number as
                                    // accepted.
                                    getMachineData()
                                }
                            }
                        }
                    }, Response.ErrorListener { error ->
                        loader.dismiss()
                        alertDialog =
                            CommonFunction.showAlert(this, "Error", error.toString(), "Ok")
                        alertDialog.show()
                    }) {
                    override fun getBodyContentType(): String {
                        return "application/json; charset=utf-8"
                    }

                    @Throws(AuthFailureError::class)
                    override fun getBody(): ByteArray {
                        // Describes one row for the GBL_MAINTENANCEACTIVITY table. It starts with
                        // an empty Id and Finishedbyguid, and the current employee's guid and name
                        // as starter.
                        val params1 = JSONObject()
                        //Append value to json object
                        params1.put("tableName", "GBL_MAINTENANCEACTIVITY")
                        params1.put("Id", "")
                        params1.put("Companyguid", companyguid)
                        params1.put("Divisionguid", divisionguid)
                        params1.put("Machineguid", machineguid)
                        params1.put("Startedbyguid", commonfun.empguid)
                        params1.put("Finishedbyguid", "")
                        params1.put("Activitytype", menutitle)
                        params1.put("Username", commonfun.empname)
                        params1.put("Operationmode", operationmode)
                        params1.put("issession", false)
                        params1.put("b4MainSave", "")
                        params1.put("afterMainSave", "")
                        // The row is wrapped as {"value":[row]}, an array of one row under the key
                        // value.
                        val values = JSONArray()
                        values.put(params1)

                        //Append json array to json object for parse in API
                        val json = JSONObject()
                        json.put("value", values)

                        val mRequestBody = json.toString()
                        // Logs the URL and the full body joined by a tilde.
                        Log.i("jsonArray", "$urlApiname~$mRequestBody")
                        return mRequestBody.toByteArray(charset("utf-8"))
                    }

                }
            queue.addToRequestQueue(postRequest)
        } catch (e: Exception) {
            loader.dismiss()
            alertDialog =
                CommonFunction.showAlert(this, "Exception", e.toString(), "Ok")
            alertDialog.show()
        }
        //endregion "Save Data"
    }

    internal fun finalsaveData(
        id: String,
        companyguid: String,
        divisionguid: String,
        machineguid: String,
        startedbyguid: String,
        sysrowid: String,
    ) {
        // Uses the same savedata endpoint and wrapping as saveData. It differs in the fields sent
        // and in how the list is refreshed afterwards.
        loader.show()
        try {
            //region "Save Data"
            val urlApiname: String = urlApi + "dataservice/savedata"
            val postRequest: StringRequest =
                object : StringRequest(
                    Method.POST, urlApiname,
                    Response.Listener<String> { response ->
                        Log.e("jsonArray", "finalsaveData---" + response)
                        loader.dismiss()
                        if (response != null) {
                            // As in saveData, a response containing "Error" is ignored apart from
                            // dismissing the loader.
                            if (!response.contains("Error")) {
                                //1. JSON Array for response in API
                                val jsonArray = JSONArray(response)
                                //2. Length of API, JSON Array is?
                                if (jsonArray.length() > 0) {
                                    Log.e("jsonArray", "finalsaveData---" + jsonArray.get(0))
                                    // The list is cleared before getAllMachineData runs, because
                                    // that method appends without clearing. When machinedata is
                                    // already empty, no reload happens.
                                    if (machinedata.size > 0) {
                                        machinedata.clear()
                                        getAllMachineData()
                                    }
                                }
                            }
                        }
                    }, Response.ErrorListener { error ->
                        loader.dismiss()
                        alertDialog =
                            CommonFunction.showAlert(this, "Error", error.toString(), "Ok")
                        alertDialog.show()
                    }) {
                    override fun getBodyContentType(): String {
                        return "application/json; charset=utf-8"
                    }

                    @Throws(AuthFailureError::class)
                    override fun getBody(): ByteArray {
                        val params1 = JSONObject()
                        //Append value to json object
                        params1.put("tableName", "GBL_MAINTENANCEACTIVITY")
                        // Unlike saveData, this sends the existing row's Id and Sysrowid with its
                        // original starter. The current employee is sent as Finishedbyguid.
                        params1.put("Id", id)
                        params1.put("Companyguid", companyguid)
                        params1.put("Divisionguid", divisionguid)
                        params1.put("Machineguid", machineguid)
                        params1.put("Startedbyguid", startedbyguid)
                        params1.put("Sysrowid", sysrowid)
                        params1.put("Finishedbyguid", commonfun.empguid)
                        params1.put("Activitytype", menutitle)
                        params1.put("Username", commonfun.empname)
                        // Sends operation mode "M", with b4MainSave naming a procedure and tblsync
                        // set to "N", all passed through as given.
                        params1.put("Operationmode", "M")
                        params1.put("issession", false)
                        params1.put("b4MainSave", "proc_maintenanceactivity_b4_save")
                        params1.put("tblsync", "N")
                        params1.put("afterMainSave", "")
                        val values = JSONArray()
                        values.put(params1)

                        //Append json array to json object for parse in API
                        val json = JSONObject()
                        json.put("value", values)

                        val mRequestBody = json.toString()
                        Log.i("jsonArray", "$urlApiname~$mRequestBody")
                        return mRequestBody.toByteArray(charset("utf-8"))
                    }

                }
            queue.addToRequestQueue(postRequest)
        } catch (e: Exception) {
            loader.dismiss()
            alertDialog =
                CommonFunction.showAlert(this, "Exception", e.toString(), "Ok")
            alertDialog.show()
        }
    }

    private fun getMachineData() {
        // Called only after a successful saveData. It reloads every row with the empty MACHINENO,
        // the same request as getAllMachineData.
        loader.show()
        try {
            //region "Getting Data"
            val urlApiname: String = urlApi + "mobiledata/procdata"
            val postRequest: StringRequest =
                object : StringRequest(
                    Method.POST, urlApiname,
                    Response.Listener { response ->
                        loader.dismiss()
                        Log.e("jsonArray", "getAllMachineData---" + response.toString())
                        if (response != null) try {
                            //1. JSON Array for response in API
                            val jsonArray = JSONArray(response)
                            //2. Length of API, JSON Array is?
                            if (jsonArray.length() > 0) {
                                // Puts the scanned code back into the field that sendInput cleared
                                // and colours it LawnGreen.
                                binding.machineNo.setText(machine)
                                binding.machineNo.setTextColor(
                                    ContextCompat.getColor(
                                        applicationContext,
                                        R.color.LawnGreen
                                    )
                                )
                                // ANDs the flags with the inverse of STRIKE_THRU_TEXT_FLAG. This
                                // clears only the strike-through bit: flags that contain
                                // strike-through plus anti-alias keep only anti-alias.
                                binding.machineNo.paintFlags =
                                    binding.machineNo.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()

                                // The tone plays only when the reload returns rows.
                                GetDeviceInfo.playTone()
                                //3. Looping through Response of API if data is coming into API
                                if (machinedata.size > 0) {
                                    // The list is cleared here, so refilling it after a save does
                                    // not duplicate the rows already shown.
                                    machinedata.clear()
                                }
                                for (i in 0 until jsonArray.length()) {
                                    //4. Getting JSON Object one by one from JSON Array
                                    val jsonObject = jsonArray.getJSONObject(i)
                                    if (((jsonObject.get("STATUS")).toString()) == "FINISH") {
                                        machinedata.add(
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
                                binding.recyler.visibility = View.VISIBLE
                                if (machinedata.size > 0) {
                                    setAdapter()
                                }

                            } else {
                                // An empty reload after a successful save is reported as a server
                                // error, and the list keeps its current visibility.
                                CommonFunction.snackbar(
                                    binding.root,
                                    resources.getString(R.string.server_error)

                                )
                            }
                        } catch (e: Exception) {
                            alertDialog =
                                CommonFunction.showAlert(this, "Exception", e.toString(), "Ok")
                            alertDialog.show()
                        }
                    }, Response.ErrorListener { error ->
                        loader.dismiss()
                        alertDialog =
                            CommonFunction.showAlert(this, "Error", error.toString(), "Ok")
                        alertDialog.show()
                    }) {
                    override fun getBodyContentType(): String {
                        return "application/json; charset=utf-8"
                    }

                    @Throws(AuthFailureError::class)
                    override fun getBody(): ByteArray {
                        val params = JSONObject()
                        params.put("param", "getMaintenenceMc")
                        params.put("COMPANYGUID", pref.companyguidPref)
                        params.put("DIVISIONGUID", pref.divisionguidPref)
                        params.put("MACHINENO", "")
                        params.put("ACTIVITYTYPE", menutitle)
                        return params.toString().toByteArray(charset("utf-8"))
                    }

                }
            queue.addToRequestQueue(postRequest)
            //endregion "Getting Machine Data"
        } catch (e: Exception) {
            loader.dismiss()
            alertDialog =
                CommonFunction.showAlert(this, "Exception", e.toString(), "Ok")
            alertDialog.show()
        }
    }

}
