/*
 * Shows a dialog, 90% of the screen wide, that lists the stored messages meant to appear at
 * logout, and reports back to the hosting activity once one is acted on. onAttach requires the
 * host to implement Listener. onCreateView makes the window untitled and transparent and reads an
 * optional employee name. onViewCreated parses the message table from DatabaseHandler as JSON,
 * keeps entries whose MSGAPPEAR is LOGOUT, builds MessagemasterItem rows and hands them to
 * MessageItemLogoutAdapter. The dialog closes when the shared CommonFunction.selectIssue value
 * turns non-empty, and it clears that value before calling the listener.
 */
package com.norledor.fragment

import android.app.Dialog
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
import android.content.Context

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.MapperFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.norledor.adapter.MessageItemLogoutAdapter
import com.norledor.data.storage.Prefs
import com.norledor.db.DatabaseHandler
import com.norledor.model.MessagemasterItem
import com.norledor.myapplication.VolleySingleton
import com.norledor.swtsrishti.R
import com.norledor.swtsrishti.databinding.FragmentMessageCheckBinding
import com.norledor.util.CommonFunction

import dagger.hilt.android.AndroidEntryPoint

import java.util.stream.Collectors

import javax.inject.Inject

import kotlinx.coroutines.launch

import org.json.JSONArray

@AndroidEntryPoint(DialogFragment::class)
class SendLogoutMessageFragment : Hilt_SendLogoutMessageFragment() {
    /**
     * Holds the logout messages in JSON order and is passed straight to the adapter, so it must be
     * filled before the adapter is built.
     */
    val arraylist = ArrayList<MessagemasterItem>()
    lateinit var binding: FragmentMessageCheckBinding
    lateinit var msgid: String
    lateinit var msgcode: String
    lateinit var msgevent: String
    lateinit var msgdesc: String
    lateinit var msgbody: String
    lateinit var msgnature: String
    lateinit var msgtransmissiontype: String
    lateinit var msgisflash: String
    lateinit var msgresprequired: String
    lateinit var msgresptype: String
    lateinit var queue: VolleySingleton
    lateinit var alertDialog: Dialog
    lateinit var employeename: String
    private var listener: Listener? = null
    lateinit var messageadapter: MessageItemLogoutAdapter

    @Inject
    lateinit var pref: Prefs

    companion object {
        const val TAG = "TAG"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMessageCheckBinding.inflate(inflater)

        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val bundle = arguments
        if (bundle != null) {
            if (bundle.containsKey("empname")) {
                // Stays uninitialized when the key is absent, and the !! throws if the key maps to
                // null.
                employeename = bundle.getString("empname")!!
            }
        }

        return binding.root

    }

    /**
     * Runs before onCreateView, so listener is set before the observer can fire. A host that does
     * not implement Listener makes attaching fail with ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Listener) {
            listener = context
        } else {
            throw ClassCastException()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // lifecycleScope dispatches on Main.immediate and this block never suspends, so when
        // called on the main thread it finishes filling arraylist before the size check below
        // runs.
        lifecycleScope.launch {
            try {
                val db = DatabaseHandler(requireContext(), null)

                val messagemaster = db.messageMasterInfo();

                val mapper = ObjectMapper()
                mapper.configure(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES, true)

                if (messagemaster != null) {

                    // Null or empty text skips parsing, which leaves the list empty so no adapter
                    // is attached.
                    if (messagemaster.length > 0) {
                        var jsonData1: List<Map<String, Any>>? = mapper.readValue(messagemaster,
                            object : TypeReference<List<Map<String, Any>>>() {})

                        // keep only the messages shown at logout
                        if (jsonData1 != null) {
                            // toString turns a missing or null MSGAPPEAR into "null", so only
                            // entries whose value prints exactly LOGOUT remain. For example, three
                            // entries with LOGIN, LOGOUT and no key at all leave one.
                            jsonData1 = jsonData1.stream().filter { i ->
                                i?.get("MSGAPPEAR").toString() == "LOGOUT"
                            }.collect(Collectors.toList())
                        }

                        val array = JSONArray(jsonData1)

                        for (i in 0 until array.length()) {
                            // Every key read here must exist, because obj.get throws JSONException
                            // on a missing one. The catch below absorbs it, which keeps the items
                            // already added and skips the rest.
                            val obj = array.getJSONObject(i)
                            val msgid = obj.get("ID").toString()
                            val msgcode = obj.get("MSGCODE").toString()
                            val msgdesc = obj.get("MSGDSC").toString()
                            val msgbody = obj.get("MSGBODY").toString()
                            val msgtransmissiontype = obj.get("MSGTRANSMISSIONTYPE").toString()
                            val msgnature = obj.get("MSGNATURE").toString()
                            val msgresptype = obj.get("RESPTYPE").toString()
                            val msgresprequired = obj.get("MSGRESPREQUIRED").toString()
                            val msgisflash = obj.get("MSGISFLASH").toString()
                            val msgevent = obj.get("MSGEVENT").toString()

                            val messageItem = MessagemasterItem(
                                msgid,
                                msgcode,
                                msgdesc,
                                msgbody,
                                msgtransmissiontype,
                                msgnature,
                                msgresptype,
                                msgresprequired,
                                msgisflash,
                                msgevent
                            );
                            arraylist.add(messageItem)
                        }

                    }
                }
            } catch (e: Exception) {

            }
        }
        // Applied in onViewCreated, once the dialog window exists.
        setWidthPercent(90)
        val recyclerview = binding.list
        recyclerview.layoutManager = LinearLayoutManager(activity)
        // With no logout messages the list gets no adapter and shows nothing.
        if (arraylist.size > 0) {
            messageadapter = MessageItemLogoutAdapter(arraylist)
            // on below line we are defining our layout animation
            val controller =
                AnimationUtils.loadLayoutAnimation(activity, R.anim.layout_animation_fall_down)

            // on below line we are setting layout
            // animation to our recycler view.
            recyclerview.layoutAnimation = controller
            recyclerview.adapter = messageadapter
        }



        // With the button hidden, the selectIssue observer is the only place here that dismisses
        // the dialog.
        binding.btnOk.visibility = View.GONE

        // Observes through the view's lifecycle, so it stops with the view. Resetting the value to
        // an empty string makes that emission fail the isNotEmpty check, so one selection
        // dismisses once and notifies the listener once.
        CommonFunction.selectIssue.observe(viewLifecycleOwner) { issue ->
            if (isAdded && isVisible) {
                if (issue.isNotEmpty()) {
                    this.dismiss()
                    CommonFunction.selectIssue.value = ""
                    listener?.onLogoutMessageClick()
                }
            }
        }

    }

    /**
     * Uses the whole display's metrics rather than the window's, and fixes only the width. For
     * example, 90 on a 1080-pixel-wide screen gives 0.9 × 1080 = 972 pixels, with the height
     * wrapping the content.
     */
    fun DialogFragment.setWidthPercent(percentage: Int) {
        val percent = percentage.toFloat() / 100
        val dm = Resources.getSystem().displayMetrics
        val rect = dm.run { Rect(0, 0, widthPixels, heightPixels) }
        val percentWidth = rect.width() * percent
        dialog?.window?.setLayout(percentWidth.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Implemented by the hosting activity and called after the dialog dismisses itself.
     */
    interface Listener {

        fun onLogoutMessageClick()

    }

}
