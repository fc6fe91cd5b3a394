/*
 * Shows the latest KMR/HMR production record on a screen with a drawer and a bottom sheet.
 * onCreate sets up the layout, dialogs, connectivity updates, the drag-to-open bottom sheet, the
 * toolbar and a back-press confirmation. It then waits two seconds in a coroutine before calling
 * bindkmrHmrInfo. That method queues a LastKmrHmrRequest on the shared Volley queue; the success
 * listener parses the JSON array with Jackson and fills the text fields, and both listeners
 * dismiss the loader.
 */
package com.norledor.swtsrishti

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.core.view.GravityCompat
import androidx.lifecycle.lifecycleScope

import com.android.volley.Response
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.MapperFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.norledor.fragment.BottomDialogFragment
import com.norledor.global.ConnectionState
import com.norledor.global.ConnectivityListener
import com.norledor.global.checkConnection
import com.norledor.myapplication.VolleySingleton
import com.norledor.swtsrishti.databinding.ActivityViewProductionBinding
import com.norledor.util.CommonFunction

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ViewProductionActivity : DrawerActivity(), ConnectivityListener {
    /**
     * Obtained when the activity object is constructed, before onCreate; it is used only by
     * bindkmrHmrInfo to queue the request.
     */
    private val queue = VolleySingleton.getInstance(this@ViewProductionActivity)
    /**
     * Assigned first thing in onCreate; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityViewProductionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityViewProductionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        infodialog = CommonFunction.infoDialog(binding.root.context)
        loader = CommonFunction.loaderDialog(binding.root.context)
        commonfun.getActivationCRT(this)
        checkConnectionFunctionAndInterface()
        // Keeps the display awake while this window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val mBottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet)

        mBottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_DRAGGING -> {
                        // CommonFunction.isOpen is a shared flag, so repeated drag events show at
                        // most one dialog while it stays true.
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

            // Keep the sheet from expanding; dragging opens the dialog instead
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Forcing STATE_COLLAPSED on every slide offset keeps the sheet pinned there.
                mBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        })
        super.onCreateDrawer()
        setUpActionBar()
        // Runs in lifecycleScope, so if the activity is destroyed during the 2000 ms wait the
        // coroutine is cancelled and no request is sent.
        lifecycleScope.launch {
            loader.show()
            delay(2000)
            bindkmrHmrInfo()
        }
        binding.btnBack.visibility= View.INVISIBLE
        // Enabled from the start and tied to this activity's lifecycle, it replaces the default
        // back action with a confirmation: OK dismisses the dialog and finishes, and Cancel only
        // dismisses.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    infodialog.show()
                    (infodialog.findViewById<TextView>(R.id.tvdesc)).text =
                        resources.getString(R.string.homepage)
                    infodialog.findViewById<Button>(R.id.cancel)
                        .setOnClickListener { infodialog.dismiss() }
                    infodialog.findViewById<Button>(R.id.ok).setOnClickListener {
                        infodialog.dismiss()
                        finish()
                    }
                }
            }

        )
    }

    private fun setUpActionBar() {
        mActionBarToolbar = getActionBarToolbar()
        tvTitle?.setText("View Last KMR/HMR")
        setSupportActionBar(mActionBarToolbar)
        // The !! calls throw if getActionBarToolbar returned null.
        mActionBarToolbar!!.setNavigationIcon(R.drawable.ic_baseline_menu_24)
        mActionBarToolbar!!.setBackgroundColor(resources.getColor(R.color.yellow,applicationContext.theme))
        mActionBarToolbar!!.setNavigationOnClickListener {
            // drawerList visibility is the open test, so each tap toggles the drawer.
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

    /**
     * Forwards each connectivity state, together with imgViewWifi, to
     * CommonFunction.networkStatus.
     */
    override fun onConnectionState(state: ConnectionState) {
        CommonFunction.networkStatus(state, imgViewWifi)
    }


    /**
     * Fetches the last record and binds it; the try/catch covers only building and queuing the
     * request, because both listeners run later, when Volley delivers the response.
     */
    private fun bindkmrHmrInfo() {
        try {
            loader.show()
            val url =
                com.norledor.global.urlApi + "mobiledata/procdata"
            // The empty anonymous body adds nothing to LastKmrHmrRequest.
            val stringRequest = object : LastKmrHmrRequest(
                url,
                this@ViewProductionActivity,
                Response.Listener<String?> { response ->
                    loader.dismiss()
                    val mapper = ObjectMapper()
                    mapper.configure(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES, true)
                    // The body must be a JSON array of objects whose values fit a string map; for
                    // example, [{"SHIFT":"A"}] gives one map with SHIFT mapped to A.
                    val jsonArray: List<Map<String, String>?>? =
                        mapper.readValue(
                            response.toString(),
                            object : TypeReference<List<Map<String,String>?>>() {})
                    if (jsonArray != null) {
                        // Every non-null row writes to the same eight fields, so with two rows the
                        // second row's values are the ones shown; an empty array leaves the fields
                        // unchanged, and a missing key sets null.
                        for (jsUser in jsonArray) {
                            if (jsUser != null) {
                                binding.txtProdDate.setText(jsUser["PRODDATE"])
                                binding.txtShift.setText(jsUser["SHIFT"])
                                binding.txtStartTime.setText(jsUser["STARTDATETIME"])
                                binding.txtStartKMR.setText(jsUser["OPENING_KMR"])
                                binding.txtStartHMR.setText(jsUser["OPENING_HMR"])
                                binding.txtEndTime.setText(jsUser["ENDDATETIME"])
                                binding.txtEndKMR.setText(jsUser["CLOSING_KMR"])
                                binding.txtEndHMR.setText(jsUser["CLOSING_HMR"])
                            }
                        }
                    }
                },
                Response.ErrorListener {
                    // On a network or server error the loader closes and a toast reports the
                    // failure; the fields keep their previous text.
                    loader.dismiss()
                    com.norledor.global.toast(this@ViewProductionActivity, "Error in bindkmrHmrInfo...")
                }
            ) {

            }
            // The request is added to the shared queue, and its listeners run later on Volley's
            // response delivery.
            queue.addToRequestQueue(stringRequest)
        } catch (e: Exception) {
            loader.dismiss()
            Log.e("", e.message.toString())
        }
    }
}
