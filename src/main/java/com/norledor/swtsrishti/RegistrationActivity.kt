/*
 * Links this device to an employee through two POSTs to the same procdata endpoint. A tap on the
 * employee id field sends the code and mobile number. The JSON array reply fills the read-only
 * detail fields and the activity's company, division, tag and device fields, then shows the hidden
 * panel and the activation button. A click on that button sends a newly generated device key. A
 * reply message containing "SUCCESSFUL" makes the code save the collected fields and key to a
 * private file and to the master data table. The lookup must succeed first, because the click does
 * nothing until isValidEmployee is true.
 */
package com.norledor.swtsrishti

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.material.snackbar.Snackbar
import com.norledor.global.activationfile
import com.norledor.global.hideSoftKeyBoard
import com.norledor.global.isOnline
import com.norledor.global.toast
import com.norledor.global.urlApi
import com.norledor.myapplication.VolleySingleton
import com.norledor.swtsrishti.databinding.ActivityRegistrationBinding
import com.norledor.util.CommonFunction
import java.util.UUID
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The mutable fields carry the result of the last employee lookup over to the activation click, so
 * the stored record is built from them without a second lookup.
 */
class RegistrationActivity : BaseActivity() {
    lateinit var binding: ActivityRegistrationBinding
    /**
     * The lookup fills these from the response map with toString(), so a key missing from the
     * reply leaves the text "null" here rather than a Kotlin null.
     */
    var companyguid: String? = null
    var companyname: String? = null
    var divisioncode: String? = null
    var divisionname: String? = null
    /**
     * Only the lookup listener changes this flag: true when a row arrives and false on an empty
     * array. It is what lets the activation click proceed.
     */
    var isValidEmployee: Boolean = false
    var employeeguid: String? = null
    var cardView: CardView? = null
    var arrow: ImageButton? = null
    var hiddenView: LinearLayout? = null
    var employeeTag: String? = null
    var employeeTagID: String? = null

    /**
     * Copied from DEVICEISACTIVE and written unchanged into the activation record.
     */
    var deviceActive: String? = null

    /**
     * Both POSTs go through this shared queue. Volley delivers their listeners on the main thread,
     * which is why those listeners can touch the views directly.
     */
    private val queue = VolleySingleton.getInstance(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned before any view access below, because reading a lateinit
        // property earlier throws UninitializedPropertyAccessException.
        binding = ActivityRegistrationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //region loader
        loader = CommonFunction.loaderDialog(binding.root.context)
        //endregion loader

        //region variable reset
        binding.mobileNo.setText("")
        binding.userId.setText("")
        binding.tvEmpCode.setText("")
        binding.tvName.setText("")
        binding.tvDept.setText("")
        binding.tvOccupation.setText("")
        binding.tvRoleId.setText("")
        employeeguid = ""
        employeeTag = ""
        employeeTagID = ""
        //endregion variable reset

        //region Hide the app bar
        supportActionBar?.hide()
        //endregion Hide the app bar

        //region mobile no focus
        binding.mobileNo.requestFocus()
        //endregion mobile no focus

        //region btnRequestActivation visibility
        binding.btnRequestActivation.visibility = View.GONE
        //endregion btnRequestActivation visibility

        //region userid focus
        binding.userId.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    // Returning to the id field hides the previous result while the id is edited,
                    // so the button is not shown next to details for another id. isValidEmployee
                    // keeps its value here.
                    binding.hiddenView.visibility = View.GONE
                    binding.btnRequestActivation.visibility = View.GONE
                }
            }
        //endregion userid focus

        //region mobile no check
        binding.mobileNo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // afterTextChanged runs on every edit, so focus moves whenever the text is exactly
                // ten characters long, including after deleting back down to ten. This matches the
                // ten-character check the lookup makes.
                if (s.length == 10) {
                    binding.userId.requestFocus()
                }
            }
        })
        //endregion mobile no

        //region Search
        // A tap on the end drawable of the employee id field starts the lookup
        binding.userId.setOnTouchListener(View.OnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                val tv = v as TextView
                // compoundPaddingEnd covers the end drawable plus its padding, so only taps in
                // that end band count. For example, with a width of 600 and compoundPaddingEnd of
                // 80, taps at x ≥ 520 start the search.
                if (event.x >= tv.width - tv.compoundPaddingEnd) {
                    // Clearing focus and hiding the keyboard happen before validation, so they
                    // also happen when validation then rejects the input.
                    tv.clearFocus()
                    hideSoftKeyBoard(this, tv)
                    // userid and mobile are captured here, and getBody reads them later when
                    // Volley sends the request. The request therefore uses the values at tap time,
                    // even if the user types afterwards.
                    var userid: kotlin.String = binding.userId.text.toString()
                    binding.tvName.setText("")
                    binding.tvEmpCode.setText("")
                    binding.tvDept.setText("")
                    binding.tvOccupation.setText("")
                    binding.tvRoleId.setText("")
                    var mobile = binding.mobileNo.text.toString().trim()
                    // Only the length is checked, so any ten characters pass. Returning false
                    // leaves the event to the field's normal touch handling.
                    if (mobile.trim().length != 10) {
                        SnackBar.info(binding.root, "Incorrect mobile no...", Snackbar.LENGTH_LONG).show()
                        binding.mobileNo.requestFocus();
                        return@OnTouchListener false
                    }
                    // userid is not trimmed, so an id made only of spaces passes this check.
                    if (userid == "") {
                        SnackBar.info(binding.root, "Employee id missing...", Snackbar.LENGTH_LONG).show()
                        return@OnTouchListener false
                    }
                    //region check network
                    val isnetwork =
                        isOnline(this@RegistrationActivity)
                    if (!isnetwork) {
                        SnackBar.networkError(binding.root, "Check internet connection...", Snackbar.LENGTH_LONG)
                            .show()
                        return@OnTouchListener false
                    }
                    //endregion check network
                    //region getemployee Method POST
                    try {
                        // The loader is shown before queueing and is dismissed in both listeners
                        // and in the catch below, so every outcome closes it.
                        loader.show()
                        val getemp =
                            object : com.android.volley.toolbox.StringRequest(com.android.volley.Request.Method.POST,
                                urlApi + "mobiledata/procdata",
                                com.android.volley.Response.Listener<String> { strResult ->
                                    loader.dismiss()
                                    // The reply must be a JSON array of objects whose values are
                                    // all strings, matching the TypeReference. Any other shape
                                    // falls into the catch.
                                    val objectMapper = ObjectMapper()
                                    val txtRes = strResult.toString()
                                    // The surrounding try only covers building and queueing the
                                    // request. This listener runs later, when the response
                                    // arrives, so it catches its own parse failure.
                                    val class1: List<Map<String, String>> = try {
                                        objectMapper.readValue(txtRes,
                                            object :
                                                TypeReference<List<Map<String, String>>>() {})
                                    } catch (ex: JsonProcessingException) {
                                        toast(this@RegistrationActivity, "Error in getEmployee Data")
                                        return@Listener
                                    }
                                    if (class1 != null) {
                                        if (class1.size > 0) {
                                            // Every row overwrites the same fields and views, so
                                            // with several rows the last row's values remain. For
                                            // example, if two rows arrive, the second one's
                                            // EMPLOYEEGUID is used.
                                            for (data1 in class1) {
                                                if (data1 != null) {
                                                    companyname =
                                                        data1["COMPANYNAME"].toString()
                                                    companyguid =
                                                        data1["COMPANYGUID"].toString()
                                                    divisioncode =
                                                        data1["EFFECTIVEDIVISIONGUID"].toString()
                                                    divisionname = data1["DIVISIONNAME"].toString()
                                                    deviceActive = data1["DEVICEISACTIVE"].toString()

                                                    employeeTag = data1["EMPLOYEETAG"].toString()
                                                    employeeTagID = data1["EMPLOYEETAGID"].toString()
                                                    employeeguid = data1["EMPLOYEEGUID"].toString()
                                                    binding.tvEmpCode.setText(data1["EMPLOYEECODE"].toString())
                                                    binding.tvName.setText(data1["EMPLOYEENAME"].toString())
                                                    // Name, department and occupation stop taking focus
                                                    // on touch, so the user cannot edit them. The code
                                                    // and role fields keep their focus settings.
                                                    binding.tvName.isFocusableInTouchMode =
                                                        false
                                                    binding.tvDept.setText(data1["DIVISIONNAME"].toString())
                                                    binding.tvDept.isFocusableInTouchMode =
                                                        false
                                                    binding.tvOccupation.setText(data1["OCCUPATIONDESC"].toString())
                                                    binding.tvOccupation.isFocusableInTouchMode =
                                                        false
                                                    binding.tvRoleId.setText(data1["ROLEID"].toString())
                                                    // Setting this flag, together with showing the
                                                    // button, enables the activation flow for the values
                                                    // just loaded.
                                                    isValidEmployee = true
                                                    binding.hiddenView.visibility =
                                                        View.VISIBLE//visibility
                                                    binding.btnRequestActivation.visibility =
                                                        View.VISIBLE
                                                } else {
                                                    binding.hiddenView.visibility =
                                                        View.GONE//visibility
                                                    binding.btnRequestActivation.visibility =
                                                        View.GONE
                                                }
                                            }
                                        } else {
                                            SnackBar.info(
                                                binding.root,
                                                "Invalid employee id...",
                                                Snackbar.LENGTH_LONG
                                            )
                                                .show()
                                            // An empty array means no match. The flag, the fields
                                            // and the tag and guid values are cleared, so a later
                                            // click cannot use the previous employee.
                                            isValidEmployee = false
                                            binding.tvEmpCode.setText("")
                                            binding.tvName.setText("")
                                            binding.tvDept.setText("")
                                            binding.tvOccupation.setText("")
                                            binding.tvRoleId.setText("")
                                            employeeguid = ""
                                            employeeTag = ""
                                            employeeTagID = ""
                                            binding.hiddenView.visibility = View.GONE//visibility
                                            binding.btnRequestActivation.visibility =
                                                View.GONE
                                        }
                                    }
                                }, com.android.volley.Response.ErrorListener { error ->
                                    loader.dismiss()
                                    // Network or HTTP failures only show a toast. Values from an
                                    // earlier successful lookup stay in place.
                                    toast(this@RegistrationActivity, "Error in getEmployee Data")
                                }) {
                                // The declared JSON content type matches the body below, which
                                // Kotlin encodes as UTF-8 by default through toByteArray().
                                override fun getBodyContentType(): String {
                                    return "application/json; charset=utf-8"
                                }

                                override fun getBody(): ByteArray? {
                                    // JSONObject escapes the values. A typical body is
                                    // {"param":"getemployee","EMPLOYEECODE":"E12","MOBILENO":"9876543210","APPVERSION":...}.
                                    val param = JSONObject()
                                    param.put("param", "getemployee")
                                    param.put("EMPLOYEECODE", userid)
                                    param.put("MOBILENO", mobile)
                                    param.put("APPVERSION", pref.appVersionCodePref)
                                    val body = param.toString()
                                    return body.toByteArray()
                                }
                            }
                        // Queueing returns at once. The listeners above run later, after this
                        // touch handler has already returned true.
                        queue.addToRequestQueue(getemp)
                    } catch (ex: Exception) {
                        loader.dismiss()
                        toast(this@RegistrationActivity, "Exception in getEmployee Data")
                    }
                    //endregion getemployee Method POST
                    return@OnTouchListener true
                }
            }
            // Other actions, and taps outside the end band, go to the normal EditText handling.
            false
        })
        //endregion Search

        //region btnRequestActivation Click
        binding.btnRequestActivation.setOnClickListener {
            try {
                if (isValidEmployee) {
                    val isnetwork =
                        isOnline(this@RegistrationActivity)
                    if (!isnetwork) {
                        SnackBar.networkError(binding.root, "Check internet connection...", Snackbar.LENGTH_LONG)
                            .show()
                        return@setOnClickListener
                    }
                    // These hold the field texts as CharSequence. toString() is called only later,
                    // when the body is built and when the reply arrives.
                    val empcode = binding.tvEmpCode.text
                    val empname = binding.tvName.text
                    val occupation = binding.tvOccupation.text
                    val roleid = binding.tvRoleId.text
                    // A UUID's 36 characters minus its four hyphens leave 32 uppercase hex
                    // characters. The same key is sent as DEVICEKEY, saved as ACTIVATIONKEY and
                    // passed to saveMasterData.
                    val uu = UUID.randomUUID().toString().replace("-", "").uppercase()
                    // The loader is shown here and dismissed only by the two listeners of this
                    // request.
                    loader.show()
                    //region update epmloyee device key
                    val updateDeviceKey =
                        object : StringRequest(Request.Method.POST,
                            urlApi + "mobiledata/procdata",
                            Response.Listener<String> { strResult ->
                                loader.dismiss()
                                val objectMapper = ObjectMapper()
                                val txtRes = strResult.toString()
                                val class1: List<Map<String, String>> = try {
                                    objectMapper.readValue(
                                        txtRes,
                                        object :
                                            TypeReference<List<Map<String, String>>>() {})
                                } catch (ex: JsonProcessingException) {
                                    toast(this@RegistrationActivity, "Error in update devicekey")
                                    return@Listener
                                }
                                if (class1 != null) {
                                    if (class1.size > 0) {
                                        // Only the first row is read. Its MESSAGE decides the
                                        // outcome.
                                        val data1 = class1[0]
                                        if (data1 != null) {
                                            val strroundpimeter = data1["MESSAGE"]
                                            if (strroundpimeter != null) {
                                                // This is a case-sensitive substring test, so a
                                                // message such as "UPDATE SUCCESSFUL" counts as
                                                // success.
                                                if (strroundpimeter.contains("SUCCESSFUL")) {
                                                    // The record uses the lookup keys plus OCCUPATION
                                                    // and ACTIVATIONKEY. Nullable fields appear as the
                                                    // text "null" through toString() or through string
                                                    // concatenation.
                                                    val activation = "{\"COMPANYGUID\":\"" + companyguid.toString() + "\"," +
                                                            "\"COMPANYNAME\":\"" + companyname.toString() + "\"," +
                                                            "\"EFFECTIVEDIVISIONGUID\":\"" + divisioncode.toString() + "\"," +
                                                            "\"DIVISIONNAME\":\"" + divisionname.toString() + "\"," +
                                                            "\"EMPLOYEEGUID\":\"" + employeeguid.toString() + "\"," +
                                                            "\"EMPLOYEECODE\":\"" + empcode.toString() + "\"," +
                                                            "\"EMPLOYEENAME\":\"" + empname.toString() + "\"," +
                                                            "\"OCCUPATION\":\"" + occupation.toString() + "\"," +
                                                            "\"EMPLOYEETAG\":\"" + employeeTag.toString() + "\"," +
                                                            "\"EMPLOYEETAGID\":\"" + employeeTagID.toString() + "\"," +
                                                            "\"ROLEID\":\"" + roleid.toString() + "\"," +
                                                            "\"ACTIVATIONKEY\":\"" + uu + "\"," +
                                                            "\"DEVICEISACTIVE\":\"" + deviceActive + "\"}"
                                                    try {
                                                        // MODE_PRIVATE replaces any existing content of the
                                                        // activation file, so only the latest activation is
                                                        // kept there.
                                                        openFileOutput(activationfile, Context.MODE_PRIVATE)
                                                            .use { fof -> fof.write(activation.toByteArray()) }
                                                    } catch (ex: java.io.FileNotFoundException) {
                                                        ex.printStackTrace()
                                                    } catch (ex: NumberFormatException) {
                                                        ex.printStackTrace()
                                                    } catch (ex: java.io.IOException) {
                                                        ex.printStackTrace()
                                                    } catch (ex: Exception) {
                                                        ex.printStackTrace()
                                                    }
                                                    // The database save runs even if the file write
                                                    // failed, because those exceptions are only printed.
                                                    // saveMasterData reports failure through its
                                                    // returned text.
                                                    val strSaveActivation =
                                                        dbHandler.saveMasterData(
                                                            "ACTIVATION",
                                                            activation,
                                                            uu
                                                        )
                                                    // The result is treated as a failure only when it
                                                    // contains the lowercase word "error".
                                                    if (strSaveActivation.contains("error")) {
                                                        SnackBar.error(
                                                            binding.root,
                                                            "Error in saveActivation:\n" + strSaveActivation,
                                                            Snackbar.LENGTH_LONG
                                                        )
                                                            .show()
                                                    }
                                                } else {
                                                    // This runs only when MESSAGE is present but lacks
                                                    // "SUCCESSFUL". A missing MESSAGE or an empty array
                                                    // shows nothing.
                                                    SnackBar.error(
                                                        binding.root,
                                                        "Request sending failed...",
                                                        Snackbar.LENGTH_LONG,
                                                    ).show()
                                                }
                                            }
                                        }
                                    }
                                }
                            }, Response.ErrorListener { error ->
                                loader.dismiss()
                                // Network or HTTP failures only show a toast, so neither the file
                                // nor the table is written.
                                toast(this@RegistrationActivity, "Error in update devicekey")
                            }) {
                            override fun getBodyContentType(): String {
                                return "application/json; charset=utf-8"
                            }

                            override fun getBody(): ByteArray? {
                                // A typical body is
                                // {"param":"updateempdevicekey","EMPLOYEECODE":"E12","DEVICEKEY":"<32
                                // hex characters>"}. Only the code and key are sent.
                                val param =
                                    "{\"param\":\"updateempdevicekey\",\"EMPLOYEECODE\":\"" + empcode.toString() + "\",\"DEVICEKEY\":\"" + uu + "\"}"
                                return param.toByteArray()
                            }
                        }
                    queue.addToRequestQueue(updateDeviceKey)
                    // This message appears as soon as the request is queued, before the server has
                    // replied.
                    SnackBar.success(
                        binding.root,
                        "Request sent please wait...",
                        Snackbar.LENGTH_LONG
                    )
                        .show()
                    // The timer starts at queueing and does not wait for the reply. lifecycleScope
                    // runs it on the main thread and cancels it if the activity is destroyed
                    // first, in which case no navigation happens.
                    lifecycleScope.launch {
                        delay(3000)
                        //region variable reset
                        binding.mobileNo.setText("")
                        binding.userId.setText("")
                        binding.tvEmpCode.setText("")
                        binding.tvName.setText("")
                        binding.tvDept.setText("")
                        binding.tvOccupation.setText("")
                        binding.tvRoleId.setText("")

                        employeeguid = ""
                        employeeTag = ""
                        employeeTagID = ""
                        //endregion variable reset

                        val intent =
                            Intent(this@RegistrationActivity, MainActivity::class.java)
                        // This activity is not finished, so it stays on the back stack beneath
                        // MainActivity.
                        startActivity(intent)
                    }
                    //endregion update epmloyee device key
                }
            } catch (ex: Exception) {
            }
        }
        //endregion btnRequestActivation Click
    }
}
