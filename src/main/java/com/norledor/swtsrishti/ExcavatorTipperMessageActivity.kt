/*
 * Runs the send-message screen. onCreate loads the message list and the pending messages. Choosing
 * a message sets msgcode and starts BindMessageInfoLoader; the live tippers arrive later through
 * getTipperExcavatorDetails and populateListData. Ticks live in the shared
 * CommonFunction.inchargearraylist, which is cleared on entry, on each list rebuild and after a
 * successful send. Every request uses error, which closes both loaders, re-enables Save and shows
 * the exception in an alert.
 */
package com.norledor.swtsrishti

import android.os.Bundle
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ArrayAdapter
import androidx.core.view.GravityCompat
import androidx.lifecycle.lifecycleScope
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.material.snackbar.Snackbar
import com.norledor.adapter.SuperVisorChechboxAdapter
import com.norledor.global.urlApi
import com.norledor.model.ExcavatorSelectionItem
import com.norledor.model.TipperChildData
import com.norledor.myapplication.VolleySingleton
import com.norledor.swtsrishti.databinding.ActivityExcavatorTipperMessageBinding
import com.norledor.util.CommonFunction
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The incharge sends a message to machines: pick the message, tick the live tippers grouped under
 * their excavators, save one message row per ticked machine. The pending messages blink above.
 */
@AndroidEntryPoint(DrawerActivity::class)
class ExcavatorTipperMessageActivity : Hilt_ExcavatorTipperMessageActivity() {

    lateinit var binding: ActivityExcavatorTipperMessageBinding
    /**
     * Made in a field initialiser, before the context is attached. VolleySingleton builds its
     * queue only when the first request is added, and that happens in onCreate.
     */
    private val queue = VolleySingleton.getInstance(this)
    var msgcode: String? = null
    var employeeguid = ""
    private val mapper = ObjectMapper()
    /**
     * The anonymous subclass keeps the generic type for Jackson, so each response parses as a list
     * of string maps, one map per row.
     */
    private val rows = object : TypeReference<List<Map<String, String>>>() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExcavatorTipperMessageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        loader = CommonFunction.loaderDialog(binding.root.context)
        loaderNotCancellable = CommonFunction.loaderDialogNotCancellable(binding.root.context)
        commonfun.getActivationCRT(this)
        employeeguid = commonfun.empguid
        CommonFunction.inchargearraylist.clear()
        super.onCreateDrawer()
        mActionBarToolbar = getActionBarToolbar()
        tvTitle?.text = intent.getStringExtra("title")
        setSupportActionBar(mActionBarToolbar)
        mActionBarToolbar!!.setNavigationIcon(R.drawable.ic_baseline_menu_24)
        mActionBarToolbar!!.setNavigationOnClickListener { drawerLayout!!.openDrawer(GravityCompat.START) }
        binding.btnSave.setOnClickListener {
            // Save needs both a chosen message and at least one ticked machine; otherwise only a
            // hint is shown.
            if (msgcode == null || CommonFunction.inchargearraylist.isEmpty()) {
                SnackBar.info(binding.root, "Select a message and at least one machine...", Snackbar.LENGTH_LONG).show()
            } else {
                SaveTipperSelectionTask(this)()
            }
        }
        post(BindMessageInfoStringRequest(urlApi + "mobiledata/procdata", this, { response ->
            val messages = mapper.readValue(response, rows)
            // Lists the MSGDSC of every row, in response order.
            binding.txtMsgDesc.setAdapter(ArrayAdapter(this, android.R.layout.simple_list_item_1, messages.map { it["MSGDSC"] }))
            binding.txtMsgDesc.setOnItemClickListener { parent, _, position, _ ->
                msgcode = messages.first { it["MSGDSC"] == parent.getItemAtPosition(position) }["MSGCODE"]
                // Launched in lifecycleScope, so it is cancelled if the screen is destroyed.
                lifecycleScope.launch { BindMessageInfoLoader(this@ExcavatorTipperMessageActivity)() }
            }
        }, this::error))
        getPendingMessages()
    }

    private fun post(request: StringRequest) = queue.addToRequestQueue(request)

    private fun error(e: Exception) {
        loader.dismiss()
        loaderNotCancellable.dismiss()
        binding.btnSave.isEnabled = true
        alertDialog = CommonFunction.showAlert(this, "Error", e.toString(), "Ok")
        alertDialog.show()
    }

    private fun getPendingMessages() {
        post(GetPendingMsgStringRequest(urlApi + "mobiledata/procdata", this, { response ->
            val pending = mapper.readValue(response, rows)
            // Each row becomes "machine: body" on its own line. A missing key prints null, and an
            // empty list leaves the text blank.
            binding.blinkText.text = pending.joinToString("\n") { "${it["MACHINENO"]}: ${it["MSGBODY"]}" }
            // Alpha from 0 to 1 over 500 ms, reversed without end, gives a one-second blink. Each
            // reload replaces the running animation.
            binding.blinkText.startAnimation(AlphaAnimation(0f, 1f).apply {
                duration = 500
                repeatMode = Animation.REVERSE
                repeatCount = Animation.INFINITE
            })
        }, this::error))
    }

    // The live machines that can get the chosen message.
    fun getTipperExcavatorDetails() {
        post(GetTipperExcavatorDetailsStringRequest(urlApi + "mobiledata/procdata", this, { response ->
            loader.dismiss()
            // Missing keys become the text null, because toString on a null value yields that.
            val list = mapper.readValue(response, rows).map {
                TipperChildData(it["TIPPERNAME"].toString(), it["EXCAVATORNAME"].toString(), it["DEVICEKEY"].toString(), it["IMEI"].toString(),
                    it["MACHINEGUID"].toString(), it["EMPLOYEETAG"].toString(), it["MACHINENO"].toString())
            }.toMutableList()
            lifecycleScope.launch { PopulateTipperDetails(list, this@ExcavatorTipperMessageActivity)() }
        }, this::error))
    }

    // The tippers, sorted, under their excavators.
    fun populateListData(list: MutableList<TipperChildData>) = runOnUiThread {
        // Clearing here means no tick from the previous list survives the rebuild.
        CommonFunction.inchargearraylist.clear()
        val children = HashMap<String, List<TipperChildData>?>()
        // groupBy keeps excavators in order of first appearance. Example: rows under E1, E2, E1
        // give the headers E1 then E2, and E1 holds two tippers.
        val headers = list.groupBy { it.excavatorName }.map { (excavator, tippers) ->
            val sorted = tippers.toMutableList()
            // Sorts the group's own copy in place before it is stored under its excavator.
            SortTipperChildDataTask(sorted)()
            children[excavator] = sorted
            ExcavatorSelectionItem(excavator, "", "", "")
        }
        binding.expandablelistviewFilter.setAdapter(SuperVisorChechboxAdapter(this, headers, children, binding.expandablelistviewFilter))
    }

    fun saveData(json: String) {
        post(object : StringRequest(Method.POST, urlApi + "dataservice/savedata", Response.Listener { response ->
            loaderNotCancellable.dismiss()
            binding.btnSave.isEnabled = true
            // A reply containing Error is not treated as success: the loader is closed and Save
            // re-enabled, but nothing is shown.
            if (!response.contains("Error")) {
                SnackBar.success(binding.root, "Message sent", Snackbar.LENGTH_LONG).show()
                CommonFunction.inchargearraylist.clear()
                // After a send, both the machine list and the pending messages reload.
                getTipperExcavatorDetails()
                getPendingMessages()
            }
        }, Response.ErrorListener { error(it) }) {
            override fun getBodyContentType() = "application/json; charset=utf-8"
            // The JSON is parsed again when sent, so malformed json fails at that point rather
            // than when saveData is called.
            override fun getBody() = JSONObject(json).toString().toByteArray(Charsets.UTF_8)
        })
    }
}
