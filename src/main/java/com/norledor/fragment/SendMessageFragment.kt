/*
 * Shows a dialog listing the locally stored messages whose MSGAPPEAR is EMERGENCY, and hands the
 * one the user taps to the host activity. onAttach keeps the host as a FragmentToActivity.
 * onCreateView inflates the layout and copies employee and machine details from CommonFunction and
 * Prefs into string fields. onViewCreated reads the message master JSON from DatabaseHandler,
 * turns the matching rows into MessagemasterItem objects in arraylist and binds them to the list.
 * sendMessage posts a staging record built from those same fields to the savedata endpoint through
 * Volley.
 */
package com.norledor.fragment

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.MapperFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.material.snackbar.Snackbar
import com.norledor.adapter.MessageItemRecyclerViewAdapter
import com.norledor.data.storage.Prefs
import com.norledor.db.DatabaseHandler
import com.norledor.global.getUrlApi
import com.norledor.model.MessagemasterItem
import com.norledor.myapplication.VolleySingleton
import com.norledor.swtsrishti.R
import com.norledor.swtsrishti.SnackBar
import com.norledor.swtsrishti.databinding.FragmentSendMessageListBinding
import com.norledor.util.CommonFunction
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

@AndroidEntryPoint(DialogFragment::class)
class SendMessageFragment : Hilt_SendMessageFragment() {

    @Inject
    lateinit var dbHandler: DatabaseHandler
    @Inject
    lateinit var pref:Prefs
    /**
     * The adapter receives this same list object, and rows are only ever appended to it.
     */
    val arraylist = ArrayList<MessagemasterItem>()

    companion object {
        const val TAG = "TAG"
    }
    lateinit var binding: FragmentSendMessageListBinding
    lateinit var messageadapter: MessageItemRecyclerViewAdapter
    /**
     * Employee and machine values start empty and stay empty when their source is null;
     * sendMessage puts them into the request body unchanged.
     */
    var employeename = ""
    var employeeguid = ""
    var employeeTagID = ""
    var msgid = ""
    /**
     * Sent as Msgcode by sendMessage; stays empty unless set from outside this class.
     */
    var msgcode = ""
    var msgdesc = ""
    var msgbody = ""
    var msgevent = ""
    var msgresptype = ""
    var msgnature = ""
    var msgtransmissiontype = ""
    var msgisflash = ""
    var msgresprequired = ""
    lateinit var alertDialog: Dialog
    lateinit var loader: Dialog
    lateinit var infodialog: Dialog
    /**
     * Set in onViewCreated; sendMessage needs it before it can enqueue a request.
     */
    lateinit var queue: VolleySingleton

    var machineguid = ""
    var machineNo = ""

    @Inject
    lateinit var commonfun: CommonFunction

    var fragmentToActivity: FragmentToActivity? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement FragmentToActivity.
        fragmentToActivity = context as FragmentToActivity
    }
    private  fun sendInput(input: MessagemasterItem){
        // The !! throws if this runs before onAttach has stored the host.
        fragmentToActivity!!.sendMessagemasterItem(input)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
       binding = FragmentSendMessageListBinding.inflate(inflater)
        infodialog = CommonFunction.infoDialog(binding.root.context)
        loader = CommonFunction.loaderDialog(binding.root.context)
        // The dialog already exists here but has no content yet, which requestWindowFeature
        // requires; the transparent drawable replaces the window's default background.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE) // no title bar
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Called before the empname, empguid and employeeTagID reads below, which take whatever
        // values it leaves in commonfun.
        commonfun.getActivationCRT(requireActivity())
       commonfun.empname?.let {
           employeename = it
       }
        commonfun.empguid?.let {
           employeeguid = it
        }
        commonfun.employeeTagID?.let {
            employeeTagID = it
        }
        pref.machineguidPref?.let {
            machineguid = it
        }
        pref.machineNoPref?.let {
            machineNo = it
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        queue = VolleySingleton.getInstance(requireActivity())
        // lifecycleScope runs on the main thread with immediate dispatch, so this block runs
        // inline until it first suspends.
        lifecycleScope.launch {
            try {
                // A null or empty result leaves arraylist empty, so no adapter is attached.
                val data = dbHandler.messageMasterInfo()
                val mapper = ObjectMapper().configure(
                    MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES,
                    true
                )
                if (data != null) {
                    if (data.isNotEmpty()) {
                        // Each element becomes a map from column name to value; malformed JSON
                        // throws and ends up in the catch below. A row with no MSGAPPEAR yields
                        // the text null and is dropped, and the match ignores case.
                        val jsonData = mapper.readValue(data, object : TypeReference<List<Map<String, Any>>>() {})
                        // only messages marked for emergency use
                        val filterlist = jsonData?.filter { it?.get("MSGAPPEAR").toString().equals("EMERGENCY", true) }
                        if (filterlist != null) {
                            if (filterlist.isNotEmpty()) {
                                // JSONArray turns each map into a JSONObject. Its get throws
                                // JSONException on a missing key, so one incomplete row stops the
                                // loop: earlier rows stay added and the alert is shown.
                                val jsonarray = JSONArray(filterlist)
                                val size = jsonarray.length()
                                for (i in 0 until size) {
                                    val temp = jsonarray.getJSONObject(i)
                                    // Values are passed by position in this column order, so they
                                    // must line up with the MessagemasterItem constructor
                                    // parameters.
                                    val msglistitem=MessagemasterItem(
                                        temp.get("ID").toString(),
                                        temp.get("MSGCODE").toString(),
                                        temp.get("MSGDSC").toString(),
                                        temp.get("MSGBODY").toString(),
                                        temp.get("MSGTRANSMISSIONTYPE").toString(),
                                        temp.get("MSGNATURE").toString(),
                                        temp.get("RESPTYPE").toString(),
                                        temp.get("MSGRESPREQUIRED").toString(),
                                        temp.get("MSGISFLASH").toString(),
                                        temp.get("MSGEVENT").toString()
                                    )

                                    arraylist.add(msglistitem)

                                }
                            }
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                // A null exception message is shown as the text null.
                alertDialog = CommonFunction.showAlert(requireContext(), "Exception", e.message.toString(), "Ok")
                alertDialog.show()
            }
        }
        setWidthPercent(90)
        val view = binding.list
        view.layoutManager = LinearLayoutManager(activity)
        // The adapter is attached only if arraylist already holds items at this point, which
        // happens only if the launched block filled it without suspending.
        if(arraylist.isNotEmpty()){
            messageadapter = MessageItemRecyclerViewAdapter(arraylist)
            val controller = AnimationUtils.loadLayoutAnimation(
                activity, R.anim.layout_animation_fall_down
            )
            view.layoutAnimation = controller
            view.adapter = messageadapter

            // The dialog is dismissed before the tapped item goes to the host through sendInput.
            messageadapter.onItemClick = {
                this@SendMessageFragment.dialog?.dismiss()
                sendInput(it)
            }

        }



    }

    fun DialogFragment.setWidthPercent(percentage: Int) {
        // For example, 90 gives 0.9, and on a 1080 px wide screen newWidth is 972.
        val percent = percentage.toFloat() / 100
        // System resources give the whole device display, not the activity window.
        val dm = Resources.getSystem().displayMetrics
        val rect = dm.run { Rect(0, 0, widthPixels, heightPixels) }
        val screenWidth = rect.width()
        val newWidth = (percent * screenWidth).toInt()
        // Only the width is fixed; the height follows the content.
        dialog?.window?.setLayout(newWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * The host activity must implement this to receive the selected message.
     */
    interface FragmentToActivity {
        fun sendMessagemasterItem(input:MessagemasterItem)
    }
    private fun sendMessage() {
        // Every path out (success, error listener and catch) dismisses this loader.
        loader.show()
        try {
            val currentUrl = getUrlApi() + "dataservice/savedata"
            val stringRequest: StringRequest = object : StringRequest(
                Method.POST, currentUrl, Response.Listener { response ->
                    loader.dismiss()
                    // The check is a case-sensitive substring match; any other response only hides
                    // the loader.
                    if (response.toString().contains("Success")) {
                        dismiss()
                        SnackBar.success(binding.root, "Message send success...", Snackbar.LENGTH_LONG).show()
                        // Raised only after a successful save, for whatever observes this shared
                        // value.
                        CommonFunction.send_message.value=true

                    }
                }, Response.ErrorListener { error ->
                    loader.dismiss()
                    // Volley delivers network and HTTP failures here, not to the catch below.
                    alertDialog = CommonFunction.showAlert(requireContext(), "Error", error.toString(), "Ok")
                    alertDialog.show()
                }
            ) {
                override fun getBodyContentType(): String {
                    return "application/json; charset=utf-8"
                }

                // The body has the form {"value":[{...}]}, with one record holding fixed routing
                // fields plus company, division, machine, sender and message code.
                override fun getBody(): ByteArray {
                    val objParent = JSONObject()
                    objParent.put("tableName", "GBL_MSG_STAGING")
                    objParent.put("b4MainSave", "")
                    objParent.put("afterMainSave", "prc_insert_into_msgexecutor")
                    objParent.put("Id", "")
                    // Null preferences are still written, by JSONObject.put, which drops the key.
                    objParent.put("Companyguid", pref.companyguidPref)
                    objParent.put("Divisionguid", pref.divisionguidPref)
                    objParent.put("Msgcode", msgcode)
                    objParent.put("Machineguid", machineguid)
                    objParent.put("Machineno", machineNo)
                    objParent.put("Senderguid", employeeguid)
                    objParent.put("Username", employeename)
                    objParent.put("Operationmode", "A")
                    objParent.put("issession", false)
                    val dataObj = JSONArray()
                    dataObj.put(objParent)
                    val objFin = JSONObject()
                    objFin.put("value", dataObj)
                    return objFin.toString().toByteArray(Charsets.UTF_8)
                }
            }
            // The request runs asynchronously; its callbacks fire later on the main thread.
            queue.addToRequestQueue(stringRequest)
        } catch (e: Exception) {
            // Catches only failures while building or enqueuing the request.
            loader.dismiss()
            alertDialog = CommonFunction.showAlert(requireContext(), "Exception", e.toString(), "Ok")
            alertDialog.show()
        }
    }




}
