/*
 * Lets a user pick an employee for the stored attendance date and shift, list the machines
 * returned for that employee's tag, and post a man-to-machine assignment. Touching the name field
 * leads to bindEmployeeDetails, which fills the autocomplete. Choosing a name stores its code,
 * guid and tag and calls bindMachineDetails, which refills machinedata and rebuilds the
 * RecyclerView adapter. Tapping a machine row opens a confirmation, and OK calls SaveData, which
 * on success clears the selection and reloads the employee list. Each request is a JSON POST to
 * urlApi through the shared Volley queue, and each one dismisses loader when it ends. onCreate
 * also starts EndlessService, runs a one-second clock and builds the drawer and toolbar.
 */
package com.norledor.swtsrishti

import android.Manifest
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView.OnItemClickListener
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.NonNull
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.MapperFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.snackbar.Snackbar
import com.norledor.adapter.AutocomplitAdapter
import com.norledor.adapter.MachineReScheduleAdapter
import com.norledor.background_task.Actions
import com.norledor.background_task.EndlessService
import com.norledor.background_task.ServiceState
import com.norledor.background_task.getServiceState
import com.norledor.fragment.BottomDialogFragment
import com.norledor.global.GetDeviceInfo
import com.norledor.global.ConnectionState
import com.norledor.global.ConnectivityListener
import com.norledor.global.checkConnection
import com.norledor.global.isOnline
import com.norledor.global.log
import com.norledor.global.toast
import com.norledor.global.urlApi
import com.norledor.model.FuelViewModel
import com.norledor.model.LabelValueModel
import com.norledor.myapplication.VolleySingleton
import com.norledor.swtsrishti.databinding.ActivityMachineReScheduleBinding
import com.norledor.util.CommonFunction

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements ConnectivityListener so that onConnectionState can update the wifi icon after this
 * activity is passed to checkConnection. It implements MachineReScheduleAdapter.OnClickListener so
 * that machine row taps reach onClick.
 */
@AndroidEntryPoint(DrawerActivity::class)
class MachineReScheduleActivity : Hilt_MachineReScheduleActivity(),
    ConnectivityListener, MachineReScheduleAdapter.OnClickListener {
    lateinit var binding: ActivityMachineReScheduleBinding
    /**
     * Holds the clock coroutine. It runs in lifecycleScope, so it is cancelled together with the
     * activity's lifecycle.
     */
    private var jobtimer: Job? = null
    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Every request in this activity is sent through addToRequestQueue on this queue.
     */
    private var queue = VolleySingleton.getInstance(this)
    /**
     * This is the list object that setAdapter hands to MachineReScheduleAdapter.
     * bindMachineDetails clears and refills it in place, then calls setAdapter again.
     */
    val machinedata = ArrayList<FuelViewModel>()
    lateinit var adapter: MachineReScheduleAdapter
    /**
     * These fields are set from the chosen autocomplete row. employeecode and employeeguid go into
     * the SaveData body. employeetag is sent to bindMachineDetails, which puts it in the body as
     * mctag.
     */
    var employeeguid: String? = ""
    var employeecode: String? = ""
    var employeetag: String? = ""
    var occupationguid: String? = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMachineReScheduleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Both dialogs must exist before any request path runs, because each of those paths calls
        // loader.show or loader.dismiss.
        infodialog = CommonFunction.infoDialog(binding.root.context)
        loader = CommonFunction.loaderDialog(binding.root.context)
        checkConnectionFunctionAndInterface()
        // On API 33 and above, the service starts only once notification permission is held or
        // granted. On older versions it starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            askNotificationPermission()
        } else {
            actionOnService(Actions.START)
        }
        commonfun.getActivationCRT(this)
        // The machine panel stays hidden until a response from bindMachineDetails makes it
        // visible.
        binding.layoutMachineDtls.visibility = View.GONE
        binding.tvShift.text = pref.attnShiftPref

        // Refreshes the shown date and time every second
        jobtimer = lifecycleScope.launch {
            // The loop ends only when the coroutine is cancelled. delay is the point where
            // cancellation takes effect.
            while (true) {
                binding.tvCurrentdate.text = GetDeviceInfo.getCurrDateTime()
                delay(1000)
            }
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Dragging the sheet opens BottomDialogFragment. CommonFunction.isOpen guards it, so a
        // second drag does not stack a second dialog while the flag is true. This file sets the
        // flag but never resets it.
        val mBottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet)
        mBottomSheetBehavior.setBottomSheetCallback(object : BottomSheetCallback() {
            override fun onStateChanged(@NonNull bottomSheet: View, newState: Int) {
                when (newState) {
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

            override fun onSlide(@NonNull bottomSheet: View, slideOffset: Float) {
                // Every slide event forces the sheet back to collapsed, so the sheet never stays
                // expanded. Dragging serves only as a trigger for the dialog.
                mBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        })
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        // Attaches an adapter over the still-empty machinedata, so the list has a layout manager
        // and an adapter before any data arrives.
        setAdapter()
        setInit()
        // setUpActionBar's navigation click dereferences drawerList!! and
        // drawerLayout!!, so it runs after onCreateDrawer.
        super.onCreateDrawer()
        setUpActionBar()

    }

    fun setInit() {
        // Registers the same drag-to-open and collapse-on-slide handling as onCreate on the same
        // bottom sheet.
        val mBottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet)
        mBottomSheetBehavior.setBottomSheetCallback(object : BottomSheetCallback() {
            override fun onStateChanged(@NonNull bottomSheet: View, newState: Int) {
                when (newState) {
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

            override fun onSlide(@NonNull bottomSheet: View, slideOffset: Float) {
                mBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        })

        // The text is cleared on every touch event, and the listener returns true. That consumes
        // the event, so the field's own focus and cursor handling never runs, which is why focus
        // is requested on the layout by hand. Only ACTION_DOWN starts a fetch, so one tap starts
        // one request.
        binding.txtEmpName.setOnTouchListener { _, event ->
            val action: Int = event.action
            binding.txtEmpName.text.clear()
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    lifecycleScope.launch {
                        loader.show()
                        // The loader stays up for two seconds before the request is made.
                        // bindEmployeeDetails dismisses it on the offline path, the response path,
                        // the error path and the exception path.
                        delay(2000)
                        binding.textInputLayoutEmpName.requestFocus()
                        bindEmployeeDetails()
                    }
                }
            }
            return@setOnTouchListener true
        }


    }

    private fun setUpActionBar() {
        mActionBarToolbar = getActionBarToolbar()
        tvTitle?.text = """Machine Re-Schedule"""
        setSupportActionBar(mActionBarToolbar)
        mActionBarToolbar!!.setNavigationIcon(R.drawable.ic_baseline_menu_24)
        mActionBarToolbar!!.setNavigationOnClickListener {
            // The drawer toggles: if the list is showing, the drawer is closed, otherwise it is
            // opened.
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
        // Passes each connectivity change to CommonFunction.networkStatus along with the wifi
        // image view.
        CommonFunction.networkStatus(state, imgViewWifi)
    }

    /**
     * Parses msgid as a JSON array of string maps and reads only its first element. When
     * transmissionType is not "ALL" in any letter case, it scans the comma-separated empDeviceid
     * values against commonfun.regndeviceid and returns. An empty array throws inside the try and
     * is only logged.
     */
    private fun msgConfig(msgid: String) {
        try {
            Log.i("<<msgid>>", msgid)
            val mapper = ObjectMapper()
            val inputQuery1: List<Map<String, String>?>? = mapper.readValue(
                msgid,
                object : TypeReference<List<Map<String, String>?>?>() {

                })
            if (inputQuery1 != null) {
                val name = inputQuery1[0]!!
                if (!name["transmissionType"].toString().equals("ALL", ignoreCase = true)) {
                    val list = name["empDeviceid"].toString().split(",")
                    for (e in list) {
                        if (commonfun.regndeviceid.equals(e.toString(), ignoreCase = true)) {
                            break
                        }
                    }
                    return
                }
            }
        } catch (E: Exception) {
            Log.e("<<Exception>>", E.toString())
        }
    }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started. A grant starts the service, while a denial does nothing.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            actionOnService(Actions.START)
        }
    }

    /**
     * There are three outcomes. If permission is already granted, the service starts. If it is not
     * granted and no rationale is due, the system prompt is launched. If a rationale is due,
     * nothing happens and the service is not started by this call.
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
            } else if (!shouldShowRequestPermissionRationale(
                    Manifest.permission.POST_NOTIFICATIONS
                )
            ) {

                // You can directly ask for the permission.
                // The registered ActivityResultCallback gets the result of this request.
                requestPermissionLauncher.launch(
                    Manifest.permission.POST_NOTIFICATIONS
                )
            }
        }
    }

    private fun actionOnService(action: Actions) {
        // STOP is ignored when the service is already stopped. Every other combination sends the
        // intent.
        if (getServiceState(this) == ServiceState.STOPPED && action == Actions.STOP) return
        Intent(this, EndlessService::class.java).also {
            it.action = action.name
            // On API 26 and above, startForegroundService is used. The return stops the same
            // intent from also going to startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                log("Starting the service in >=26 Mode")
                startForegroundService(it)
                return
            }
            log("Starting the service in < 26 Mode")
            startService(it)
        }
    }

    fun bindEmployeeDetails() {
        if (!isOnline(this)) {
            loader.dismiss()
            SnackBar.networkError(binding.root, "Check internet connection...", Snackbar.LENGTH_LONG)
                .show()
            return
        }
        try {
            // Shares this endpoint with bindMachineDetails. The server is told which query to run
            // by the "param" value in the body.
            val urlGroup = urlApi + "fetch/procdsdata"
            val stringRequest: StringRequest = object : StringRequest(
                Method.POST, urlGroup,
                Response.Listener { response: String ->
                    Log.i("response----", response)
                    loader.dismiss()
                    val mapper = ObjectMapper()
                    mapper.configure(
                        MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES,
                        true
                    )
                    // A body that contains "Error" anywhere, or that is exactly "{}", is treated
                    // as failure. In that case the suggestions are left as they were and no
                    // message is shown.
                    if (!response.contains("Error") && response != "{}") {
                        val json = JSONObject(response)
                        val jsonArray: JSONArray =
                            json.getJSONArray("GTT_FETCHEMPLOYEE_REC")
                        // Round-trips the JSON array through Jackson to get plain string maps, so
                        // that fields are read by their exact upper-case keys.
                        val jsonArray1: List<Map<String, String>?>? = mapper.readValue(
                            jsonArray.toString(),
                            object : TypeReference<List<Map<String, String>?>?>() {

                            })
                        if (jsonArray1 != null) {
                            val empLabelValuelist = ArrayList<LabelValueModel>()
                            for (i1 in 0 until jsonArray1.size) {
                                val labelValue = LabelValueModel()
                                val map: Map<String, String>? = jsonArray1[i1]
                                // Calling toString on a missing key or a null map gives the text
                                // "null". For example, a row without EMPLOYEETAG gets desc2 =
                                // "null", and that value is later sent as mctag.
                                labelValue.code = map?.get("EMPLOYEECODE").toString()
                                labelValue.name = map?.get("EMPLOYEENAME").toString()
                                labelValue.desc = map?.get("EMPLOYEEGUID").toString()
                                labelValue.desc2 = map?.get("EMPLOYEETAG").toString()
                                empLabelValuelist.add(labelValue)
                            }
                            val adapter = AutocomplitAdapter(this, empLabelValuelist)
                            // A threshold of 1 means suggestions appear after the first typed
                            // character.
                            binding.txtEmpName.threshold = 1
                            binding.txtEmpName.setAdapter(adapter)
                            binding.txtEmpName.onItemClickListener =
                                OnItemClickListener { parent, view, position, id ->
                                    val uModel = parent.adapter.getItem(position) as LabelValueModel
                                    binding.txtEmpName.setText(uModel.name)
                                    employeecode = uModel.code
                                    employeeguid = uModel.desc
                                    employeetag = uModel.desc2
                                    lifecycleScope.launch {
                                        loader.show()
                                        delay(2000)
                                        // Waits two seconds with the loader shown, then fetches
                                        // machines for the chosen tag. The let skips the call only
                                        // if the tag is null.
                                        employeetag?.let { bindMachineDetails(it) }
                                    }
                                }

                        }
                    }
                },
                Response.ErrorListener { error: VolleyError? ->
                    loader.dismiss()
                    toast(this, "Error in bindEmployeeDetails")
                }) {
                override fun getBodyContentType(): String {
                    return "application/json; charset=utf-8"
                }

                // Volley calls this when it sends the request, so the pref values are read at send
                // time, not when the request is built.
                override fun getBody(): ByteArray {
                    val jsonBody = JSONObject()
                    jsonBody.put("param", "getempreschedule")
                    jsonBody.put("companyguid", commonfun.companyguid)
                    jsonBody.put("divisionguid", pref.divisionguidPref)
                    jsonBody.put("transactiondate", pref.attnDatePref)
                    jsonBody.put("shift", pref.attnShiftPref)

                    val requestBody: String = jsonBody.toString()
                    Log.i("<<bindEmployeeDetails>>", "$urlGroup~$requestBody")
                    return requestBody.toByteArray(Charsets.UTF_8)
                }
            }
            queue.addToRequestQueue(stringRequest)
        } catch (E: Exception) {
            loader.dismiss()
            Log.e("<<Exception>>", E.toString())
            Toast.makeText(this, E.toString(), Toast.LENGTH_SHORT).show()
        }
    }
    /**
     * The parameter shadows the employeetag field. The body sends the value passed in here.
     */
    fun bindMachineDetails(employeetag: String?) {
        if (!isOnline(this)) {
            loader.dismiss()
            SnackBar.networkError(binding.root, "Check internet connection...", Snackbar.LENGTH_LONG)
                .show()
            return
        }
        try {
            val urlGroup = urlApi + "fetch/procdsdata"
            val stringRequest: StringRequest = object : StringRequest(
                Method.POST, urlGroup,
                Response.Listener { response: String ->
                    Log.i("response", response)
                    loader.dismiss()
                    // The panel is shown for any successful HTTP response, even one whose body
                    // contains "Error". In that case the list keeps its previous rows.
                    binding.layoutMachineDtls.visibility = View.VISIBLE
                    val mapper = ObjectMapper()
                    mapper.configure(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES, true)
                    if (!response.contains("Error") && response != "{}") {
                        val json = JSONObject(response)
                        val jsonArray: JSONArray = json.getJSONArray("GTT_FETCHMACHINE_REC")
                        val jsonArray1: List<Map<String, String>?>? = mapper.readValue(
                            jsonArray.toString(),
                            object : TypeReference<List<Map<String, String>?>?>() {
                            })

                        // Cleared before refilling, so that machines from an earlier employee do
                        // not remain. This happens only when the response passes the check above.
                        machinedata.clear()
                        if (jsonArray1 != null) {
                            jsonArray1.forEachIndexed { index, obj ->
                                if (obj != null) {
                                    loader.dismiss()

                                    // Rows whose MACHINENO is the empty string are skipped. A
                                    // missing key becomes "null" and is kept. For example,
                                    // {"MACHINEGUID":"g1"} adds a row whose machine number is the
                                    // text "null".
                                    if (obj["MACHINENO"].toString() != "") {
                                        machinedata.add(
                                            FuelViewModel(
                                                "",
                                                obj["MACHINENO"].toString(),
                                                obj["MACHINEGUID"].toString(),
                                                "",
                                                ""
                                            )
                                        )
                                    }

                                }
                            }
                        }
                        // Builds a fresh adapter over the refilled machinedata and attaches it to
                        // the list.
                        setAdapter()
                    }
                },
                Response.ErrorListener { error: VolleyError? ->
                    loader.dismiss()
                    toast(this, "Error in bindMachineDetails")
                }) {
                override fun getBodyContentType(): String {
                    return "application/json; charset=utf-8"
                }

                override fun getBody(): ByteArray {
                    val jsonBody = JSONObject()
                    jsonBody.put("param", "getmachinereschedule")
                    jsonBody.put("companyguid", commonfun.companyguid)
                    jsonBody.put("divisionguid", pref.divisionguidPref)
                    jsonBody.put("transactiondate", pref.attnDatePref)
                    jsonBody.put("shift", pref.attnShiftPref)
                    jsonBody.put("mctag", employeetag)
                    val requestBody: String = jsonBody.toString()
                    Log.i("<<bindMachineDetails>>", "$urlGroup~$requestBody")
                    return requestBody.toByteArray(Charsets.UTF_8)
                }
            }
            queue.addToRequestQueue(stringRequest)
        } catch (E: java.lang.Exception) {
            loader.dismiss()
            Log.e("<<Exception>>", E.toString())
            Toast.makeText(this, E.toString(), Toast.LENGTH_SHORT).show()
        }
    }

    fun setAdapter() {
        binding.recyclerViewMcList.layoutManager = LinearLayoutManager(this)
        binding.recyclerViewMcList.addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
        )
        // Each call creates a new adapter over the same machinedata list and registers this
        // activity as its click listener.
        adapter = MachineReScheduleAdapter(machinedata)
        adapter.setOnClickListener(this)
        binding.recyclerViewMcList.adapter = adapter
    }

    override fun onClick(position: Int, selectedmachine: FuelViewModel, view: View) {

        // An assignment needs a non-empty name field. The text is checked, not employeeguid, so a
        // name typed without choosing a suggestion passes this check.
        if (binding.txtEmpName.text.toString() != "") {
            infodialog.show()
            // The tvdesc, cancel and ok views are looked up on every tap, and their listeners are
            // replaced each time. Only the most recently tapped machine is saved when OK is
            // pressed.
            infodialog.findViewById<TextView>(R.id.tvdesc).text = "Want to assign ${selectedmachine.machineNo} ?"
            infodialog.findViewById<Button>(R.id.cancel)
                .setOnClickListener { infodialog.dismiss() }
            infodialog.findViewById<Button>(R.id.ok).setOnClickListener {
                infodialog.dismiss()
                // The tapped row is greyed as soon as OK is pressed, before the save result is
                // known.
                view.findViewById<LinearLayout>(R.id.main_layout)
                    .setBackgroundColor(Color.LTGRAY)
                lifecycleScope.launch {
                    loader.show()
                    SaveData(selectedmachine)
                }
            }
        } else {
            SnackBar.networkError(binding.root, "Select name first...", Snackbar.LENGTH_LONG).show()
        }

    }
    /**
     * Posts a single assignment row. The loader shown by onClick is dismissed on success, on
     * failure and on exception.
     */
    fun SaveData(selectedmachine: FuelViewModel) {
        var machineno = ""
        var machineguid = ""
        try {
            // toString on a null machine field gives the text "null", and that text is what is
            // posted.
            machineguid = selectedmachine.machineGuid.toString()
            machineno = selectedmachine.machineNo.toString()

            val urlGroup = urlApi + "dataservice/savedata"

            val stringRequest: StringRequest = object : StringRequest(
                Method.POST, urlGroup,
                Response.Listener { response: String ->
                    loader.dismiss()
                    // Any response without "Error" counts as success. The name text and
                    // employeeguid are reset, while employeecode and employeetag keep their values
                    // until the next selection overwrites them.
                    if (!response.contains("Error")) {
                        binding.txtEmpName.text.clear()
                        employeeguid = ""
                       binding.layoutMachineDtls.visibility = View.GONE
                        SnackBar.success(
                            binding.root, "Save Success : ${selectedmachine.machineNo}",
                            Snackbar.LENGTH_LONG
                        ).show()
                        lifecycleScope.launch {
                            // Reloads the employee suggestions from the server after a save.
                            // bindEmployeeDetails dismisses the loader even though it was not
                            // shown here.
                            bindEmployeeDetails()
                        }

                    } else {
                        // The raw response text is shown to the user as the error message.
                        alertDialog = CommonFunction.showAlert(this, "Error", response, "Ok")
                        alertDialog.show()
                    }
                }, Response.ErrorListener { error: VolleyError ->
                    loader.dismiss()
                    alertDialog = CommonFunction.showAlert(
                            this,
                            "Error",
                            error.toString(),
                            "Ok"
                        )
                    alertDialog.show()
                }) {
                override fun getBodyContentType(): String {
                    return "application/json; charset=utf-8"
                }

                override fun getBody(): ByteArray {
                    val jsonBody = JSONObject()
                    // The record is wrapped as {"value":[{...}]}, an array with one element under
                    // "value". "Operationmode" is "A", and "b4MainSave" names a server procedure
                    // that the body passes along with the row.
                    jsonBody.put("tableName", "GBL_MANMACHINETAGGINGRES")
                    jsonBody.put("Id", "")
                    jsonBody.put("Companyguid", commonfun.companyguid)
                    jsonBody.put("Divisionguid", pref.divisionguidPref)
                    jsonBody.put("Operationmode", "A")
                    jsonBody.put("Username", commonfun.empname)
                    jsonBody.put("Sysrowid", "")
                    jsonBody.put("b4MainSave", "proc_manmappingres_b4_save")
                    jsonBody.put("afterMainSave", "")
                    jsonBody.put("issession", false)
                    jsonBody.put("Transactiondate", pref.attnDatePref)
                    jsonBody.put("Shift", pref.attnShiftPref)
                    jsonBody.put("Employeecode", employeecode)
                    jsonBody.put("Employeeguid", employeeguid)
                    jsonBody.put("Machineno", machineno)
                    jsonBody.put("Machineguid", machineguid)
                    jsonBody.put("Deviceid", commonfun.regndeviceid)

                    val jsonArray = JSONArray()
                    jsonArray.put(jsonBody)
                    val jsonObjectvalue = JSONObject()
                    jsonObjectvalue.put("value", jsonArray)
                    val requestBody = jsonObjectvalue.toString()
                    Log.i("<<data>>", "$urlGroup~$requestBody")
                    return requestBody.toByteArray(Charsets.UTF_8)
                }
            }
            queue.addToRequestQueue(stringRequest)
        } catch (E: Exception) {
            loader.dismiss()
            alertDialog = CommonFunction.showAlert(
                    this,
                    "Exception",
                    E.toString(),
                    "Ok"
                )
            alertDialog.show()
        }
    }
}
