/*
 * Shows a list of machines waiting for release, loaded from a web endpoint, and lets the user mark
 * a row as finished. On create, the screen wires its views, starts a background service, ticks a
 * clock once a second and requests the list when it believes it is online. On Android 13 and later
 * the service only starts once notification permission is held or granted. getMachineData posts
 * the company and division from preferences, refills the shared mcreleadedata list and rebuilds
 * the RecyclerView adapter. Tapping a row sends an update through updateMaintenanceData, and a
 * successful save reloads the list.
 */
package com.norledor.swtsrishti

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.norledor.adapter.McReleaseAdapter
import com.norledor.background_task.Actions
import com.norledor.background_task.EndlessService
import com.norledor.background_task.ServiceState
import com.norledor.background_task.getServiceState
import com.norledor.fragment.BottomDialogFragment
import com.norledor.global.ConnectionState
import com.norledor.global.ConnectivityListener
import com.norledor.global.GetDeviceInfo
import com.norledor.global.checkConnection
import com.norledor.global.urlApi
import com.norledor.global.log
import com.norledor.model.DmsTaskModel
import com.norledor.model.McReleaseModel
import com.norledor.myapplication.VolleySingleton
import com.norledor.swtsrishti.databinding.ActivityDemoBinding
import com.norledor.util.CommonFunction
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Activity with a navigation drawer that reports connectivity changes through onConnectionState
 * and receives both kinds of row click from McReleaseAdapter. The loader, dialogs, preferences and
 * toolbar it uses are not declared in this class, so they must be ready before onCreate's calls
 * reach them.
 */
@Suppress("IMPLICIT_CAST_TO_ANY")
class DemoActivity : DrawerActivity(),
    ConnectivityListener,McReleaseAdapter.OnClickListener,McReleaseAdapter.OnClickListenerFinish{
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED. A denial does nothing, so the service stays unstarted
     * until a later onCreate asks again.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
        ) { isGranted: Boolean ->
            if (isGranted) {
                // Notifications are allowed, so the service can be started.
                actionOnService(Actions.START)
            }
        }
    /**
     * Kept so the clock coroutine can be referenced. lifecycleScope already cancels it when the
     * activity is destroyed.
     */
    private var jobtimer: Job? = null

    /**
     * Backing list shared by the adapter, getMachineData, which clears and refills it, and
     * updateMaintenanceData, which clears it before parsing the save reply.
     */
    val mcreleadedata = ArrayList<McReleaseModel>()
    private val queue = VolleySingleton.getInstance(this)
    var machineguid = ""
    var machineno = ""
    val arraylist = ArrayList<DmsTaskModel<Any>>()
    var machine = ""
    lateinit var dateTime : String
    /**
     * Starts as true, so onCreate requests data unless onConnectionState has already reported
     * otherwise.
     */
    var isConnected = true
    private lateinit var title:String
    lateinit var menutitle: String
    lateinit var binding: ActivityDemoBinding
    lateinit var adapterFinish : McReleaseAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDemoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        checkConnectionFunctionAndInterface()
        loader = CommonFunction.loaderDialog(binding.root.context)
        infodialog = CommonFunction.infoDialog(binding.root.context)
        infoscrolldialog = CommonFunction.infoScrollDialog(binding.root.context)
        commonfun.getActivationCRT(this)
        // A string template turns a missing extra into the text "null" rather than a null value,
        // so title and menutitle are always non-null. menutitle is later sent as Activitytype.
        title = "${intent.getStringExtra("title")}"
         menutitle = "${intent.getStringExtra("menutitle")}"
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions start the
        // service straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            askNotificationPermission()
        }
        else
        {
            actionOnService(Actions.START)
        }
        // Clears the form state held in CommonFunction so values left by another screen do not
        // carry over. The same reset runs after each successful save.
        CommonFunction.jsonArray = JSONArray()
        CommonFunction.jsonObjectvalue = JSONObject()
        binding.tvEmployeeName.text = commonfun.empname
        binding.tvShift.text = pref.attnShiftPref
        // Refresh the current date and time every second
        jobtimer = lifecycleScope.launch {
            // Loops until lifecycleScope is cancelled. The delay suspends on the main thread
            // without blocking it, so the view can be updated directly.
            while (true) {
                binding.tvCurrentdate.text = GetDeviceInfo.getCurrDateTime()
                delay(1000L)
            }
        }

        // setAdapter attaches an adapter on the empty list before any data arrives.
        // setAdapterFinish replaces it once a response comes in.
        setAdapter()
        setInit()
        super.onCreateDrawer()
        setUpActionBar(title)
        // Only the cached flag is checked here. When it is false, the list is not fetched again
        // until another call to getMachineData.
        if (isConnected) {
           // getMachineData is a plain function, so the coroutine only runs it on the main thread.
           // The network call is queued by Volley.
           lifecycleScope.launch {
               getMachineData()
           }
        } else {
            CommonFunction.snackbar(
                binding.root,
                resources.getString(R.string.no_internet_connection)
            )
        }
    }

    fun setAdapter() {

        adapterFinish = McReleaseAdapter(mcreleadedata)
        adapterFinish.setOnClickListener(this)
        adapterFinish.setOnClickListenerFinish(this)
        binding.finishrecyclerview.adapter = adapterFinish

    }

    /**
     * Called after each list response. It sets a new layout manager and a new adapter over the
     * given list, and sets the fall-down layout animation before attaching the adapter.
     */
    fun setAdapterFinish(mcreleadedata : ArrayList<McReleaseModel>) {
        val recyclerView : RecyclerView = binding.finishrecyclerview;

        recyclerView.apply {
            // set a LinearLayoutManager to handle Android
            // RecyclerView behavior
            layoutManager = LinearLayoutManager(this@DemoActivity)
            // set the custom adapter to the RecyclerView
            adapterFinish = McReleaseAdapter(mcreleadedata)
            adapterFinish.setOnClickListener(this@DemoActivity)
            adapterFinish.setOnClickListenerFinish(this@DemoActivity)
            addItemDecoration(DividerItemDecoration(this@DemoActivity, DividerItemDecoration.VERTICAL))
            val controller = AnimationUtils.loadLayoutAnimation(
                this@DemoActivity,
                R.anim.layout_animation_fall_down
            )
            recyclerView.layoutAnimation = controller
            adapter = adapterFinish
        }
    }
    @SuppressLint("ClickableViewAccessibility")
    fun setInit() {
        // The bottom sheet works only as a trigger. Starting to drag it opens
        // BottomDialogFragment.
        val mBottomSheetBehavior: BottomSheetBehavior<*> =
            BottomSheetBehavior.from(binding.bottomSheet)
        mBottomSheetBehavior.setBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    // CommonFunction.isOpen stops repeated drag events from stacking several
                    // dialogs. The flag is set here and must be cleared elsewhere, or no further
                    // dialog can open.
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

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Forcing COLLAPSED on every slide keeps the sheet itself from opening, so only
                // the dialog is shown.
                mBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        })
    }

    private fun setUpActionBar(title : String){
        mActionBarToolbar = getActionBarToolbar()
        val formName: TextView? = tvTitle
        formName?.text = title
        setSupportActionBar(mActionBarToolbar)
        mActionBarToolbar!!.setNavigationIcon(R.drawable.ic_baseline_menu_24)
        mActionBarToolbar!!.setNavigationOnClickListener {
            // Uses the drawer list's visibility as the open or closed test, so the navigation icon
            // toggles the drawer in both directions.
            if (drawerList!!.isShown) {
                drawerLayout!!.closeDrawer(GravityCompat.START)
            } else {
                drawerLayout!!.openDrawer(GravityCompat.START)
            }
        }
    }
    fun checkConnectionFunctionAndInterface()
    {
        checkConnection(this)
    }

    @SuppressLint("UseCompatLoadingForDrawables", "SimpleDateFormat")
    override fun onConnectionState(state: ConnectionState) {
        // networkStatus returns the new state and also updates the wifi icon, so the flag and the
        // icon change together.
        isConnected = CommonFunction.networkStatus(state, imgViewWifi)

    }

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
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }
    private fun actionOnService(action: Actions) {
        // Sending STOP to a service that is already stopped would start it only to stop it again,
        // so that case returns early.
        if (getServiceState(this) == ServiceState.STOPPED && action == Actions.STOP) return
        Intent(this, EndlessService::class.java).also {
            it.action = action.name
            // From API 26, startForegroundService is required to start a service while the app may
            // be in the background. The return skips the older startService call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                log("Starting the service in >=26 Mode")
                startForegroundService(it)
                return
            }
            log("Starting the service in < 26 Mode")
            startService(it)
        }
    }


    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onClick(position: Int, model: McReleaseModel, view: View) {
        onClickFinish(position, model, view)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onClickFinish(position: Int, model: McReleaseModel, view: View) {
        // Passes empty strings for startedbyguid and sysrowid. Only Sysrowid reaches the request
        // body, as an empty value.
        updateMaintenanceData(model.id, model.companyguid, model.divisionguid, model.machineguid, "", "")
    }
    /**
     * Posts a single new GBL_MAINTENANCEACTIVITY row with an empty Id, the current employee as
     * starter and the given Operationmode, wrapped as {"value":[row]}. A response containing
     * "Error" is ignored without any message.
     */
    private fun saveData(
        companyguid: String,
        divisionguid: String,
        machineguid: String,
        Operationmode: String
    ) {
        // Only building and queuing the request are covered here. The listeners run later, outside
        // this try.
        try {
            val url = urlApi + "dataservice/savedata"
            val stringRequest = object : StringRequest(
                Method.POST, url,
                Response.Listener<String> { response ->
                    if (response != null) {
                        // Any response text that contains "Error" counts as failure, wherever the
                        // word appears.
                        if (!response.contains("Error")) {
                            val jsonArray = JSONArray(response)
                            if (jsonArray.length() > 0) {
                                lifecycleScope.launch {
                                }
                            }
                        }
                    }
                },
                Response.ErrorListener {
                    alertDialog = CommonFunction.showAlert(this, "Error", it.toString(), "Ok")
                    alertDialog.show()
                }
            ) {

                override fun getBodyContentType(): String {
                    return "application/json; charset=utf-8"
                }

                @Throws(AuthFailureError::class)
                override fun getBody(): ByteArray {

                    val jsonBody = JSONObject()
                    jsonBody.put("tableName", "GBL_MAINTENANCEACTIVITY")
                    jsonBody.put("Id", "")
                    jsonBody.put("Companyguid", companyguid)
                    jsonBody.put("Divisionguid", divisionguid)
                    jsonBody.put("Machineguid", machineguid)
                    jsonBody.put("Startedbyguid", commonfun.empguid)
                    jsonBody.put("Finishedbyguid", "")
                    jsonBody.put("Activitytype", menutitle)
                    jsonBody.put("Username",commonfun.empname)
                    jsonBody.put("Operationmode", Operationmode)
                    jsonBody.put("issession", false)
                    jsonBody.put("b4MainSave", "")
                    jsonBody.put("afterMainSave", "")

                    val jsonArray = JSONArray()
                    jsonArray.put(jsonBody)

                    val jsonObject = JSONObject()
                    jsonObject.put("value", jsonArray)

                    return jsonObject.toString().toByteArray(charset("utf-8"))
                }
            }
            queue.addToRequestQueue(stringRequest)

        } catch (ex: java.lang.Exception) {
            alertDialog = CommonFunction.showAlert(this, "Exception", ex.toString(), "Ok")
            alertDialog.show()
        }
    }
    /**
     * Posts param getMcReleaseForOperation with the company and division GUIDs from preferences.
     * The loader stays up until one of the two listeners dismisses it.
     */
    internal fun getMachineData(){
        loader.show()
        // This try only covers building and queuing the request. The listeners run later on the
        // response, outside it, so the listener catches its own parse failure.
        try {

            val url = urlApi + "mobiledata/procdata"

            val stringRequest = object : StringRequest(
                Method.POST, url,
                Response.Listener<String> { response ->
                    loader.dismiss()
                    if (response != null) {
                        // A response that is not a JSON array is shown as an exception. isNull(0)
                        // is also true for an empty array, so an empty result keeps the previous
                        // rows, and setAdapterFinish shows them again.
                        val jsonArray = try {
                            JSONArray(response.toString())
                        } catch (ex: JSONException) {
                            alertDialog = CommonFunction.showAlert(this, "Exception", ex.toString(), "Ok")
                            alertDialog.show()
                            return@Listener
                        }

                        if (!jsonArray.isNull(0)) {
                            // Replaces the old rows only when the response has a non-null first
                            // element. For example, a reply of two objects clears the list and
                            // leaves exactly two models.
                            if (mcreleadedata.size>0) {
                                mcreleadedata.clear()
                            }
                            for (i in 0 until jsonArray.length()) {
                                val innerBlock = jsonArray.getJSONObject(i)
                                // JSONObject's get operator reads each field. A JSON null comes
                                // out as the text "null" through toString.
                                val model = McReleaseModel(innerBlock["ID"].toString(),

                                    innerBlock["COMPANYGUID"].toString(),
                                    innerBlock["DIVISIONGUID"].toString(),
                                    innerBlock["MACHINEGUID"].toString(),
                                    innerBlock["MACHINENO"].toString(),
                                    innerBlock["FINISHEDDATETIME"].toString(),
                                    innerBlock["ACTIVITYTYPE"].toString())
                                mcreleadedata.add(model)
                            }
                        }

                        // Runs even when no rows were parsed, so the adapter is rebuilt over
                        // whatever the list now holds.
                        setAdapterFinish(mcreleadedata)
                    }
                },
                Response.ErrorListener {
                    loader.dismiss()
                    alertDialog = CommonFunction.showAlert(this, "Error", it.toString(), "Ok")
                    alertDialog.show()
                }
            ) {

                override fun getBodyContentType(): String {
                    return "application/json; charset=utf-8"
                }

                @Throws(AuthFailureError::class)
                override fun getBody(): ByteArray {

                    val jsonObject = JSONObject()
                    jsonObject.put("param", "getMcReleaseForOperation")
                    jsonObject.put("COMPANYGUID",pref.companyguidPref)
                    jsonObject.put("DIVISIONGUID",pref.divisionguidPref)
                    return jsonObject.toString().toByteArray(charset("utf-8"))
                }

            }
            queue.addToRequestQueue(stringRequest)

        } catch (ex: java.lang.Exception) {
            loader.dismiss()
            alertDialog = CommonFunction.showAlert(this, "Exception", ex.toString(), "Ok")
            alertDialog.show()
        }
    }


    // update maintenance data
    private fun updateMaintenanceData(
        id: String,
        companyguid: String,
        divisionguid: String,
        machineguid: String,
        startedbyguid: String,
        sysrowid: String
    ) {
        // Marks one maintenance activity finished: the row keeps its id, the current employee is
        // set as finisher and Operationmode is "M". A reply with a non-null first element counts
        // as success.
        loader.show()
        try {
            val url = urlApi + "dataservice/savedata"
            val stringRequest = object : StringRequest(
                Method.POST, url,
                Response.Listener<String> { response ->
                    loader.dismiss()
                    if (response != null) {
                        // When the reply contains "Error", the loader closes but no message is
                        // shown and the list is left as it was.
                        if (!response.contains("Error")) {
                            // The list is emptied before the reply is parsed, so a reply whose
                            // first element is null leaves the backing list empty without
                            // reloading it.
                            if (mcreleadedata.size>0) {
                                mcreleadedata.clear()
                            }
                            val jsonArray = JSONArray(response)
                            if (!jsonArray.isNull(0)) {

                                SnackBar.success(binding.root,"Save success", Snackbar.LENGTH_LONG).show()
                                CommonFunction.jsonArray = JSONArray()
                                CommonFunction.jsonObjectvalue = JSONObject()
                                // On success, the list is reloaded from the server, so the
                                // finished row drops out if the procedure no longer returns it.
                                lifecycleScope.launch {
                                    getMachineData()
                                }
                            }
                        }
                    }
                },
                Response.ErrorListener {
                    loader.dismiss()
                    alertDialog = CommonFunction.showAlert(this, "Error", it.toString(), "Ok")
                    alertDialog.show()
                }
            ) {

                override fun getBodyContentType(): String {
                    return "application/json; charset=utf-8"
                }

                @Throws(AuthFailureError::class)
                override fun getBody(): ByteArray {

                    val jsonBody = JSONObject()
                    jsonBody.put("tableName", "GBL_MAINTENANCEACTIVITY")
                    jsonBody.put("Id", id)
                    jsonBody.put("Companyguid", companyguid)
                    jsonBody.put("Divisionguid", divisionguid)
                    jsonBody.put("Machineguid", machineguid)
                    jsonBody.put("Sysrowid", sysrowid)
                    jsonBody.put("Finishedbyguid", commonfun.empguid)
                    jsonBody.put("Activitytype", menutitle)
                    jsonBody.put("Username",commonfun.empname)
                    jsonBody.put("Operationmode", "M")
                    jsonBody.put("issession", false)
                    // Asks the server to run proc_maintenanceactivity_b4_save before the main
                    // save. tblsync "N" is sent as given.
                    jsonBody.put("b4MainSave", "proc_maintenanceactivity_b4_save")
                    jsonBody.put("tblsync", "N")
                    jsonBody.put("afterMainSave", "")

                    val jsonArray = JSONArray()
                    jsonArray.put(jsonBody)

                    val jsonObject = JSONObject()
                    jsonObject.put("value", jsonArray)
                    return jsonObject.toString().toByteArray(charset("utf-8"))
                }
            }
            queue.addToRequestQueue(stringRequest)

        } catch (ex: java.lang.Exception) {
            loader.dismiss()
            alertDialog = CommonFunction.showAlert(this, "Exception", ex.toString(), "Ok")
            alertDialog.show()
        }
    }


}
