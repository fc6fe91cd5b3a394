/*
 * Shows a camera scanner in a dialog that decodes only QR and CODE_39 codes. Optional frmId and
 * camId arguments are read in onCreateView, and onViewCreated then passes the camera id to the
 * scanner, starts continuous decoding and wires the flashlight button. The first decoded text goes
 * to the host activity through FragmentToActivity and into CommonFunction.barcode_data, then the
 * dialog dismisses itself.
 */
package com.norledor.swtsrishti.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DefaultDecoderFactory
import com.norledor.swtsrishti.R
import com.norledor.swtsrishti.databinding.FragmentScanBarcodeDialogBinding
import com.norledor.util.CommonFunction

class ScanQRDialogFragment : DialogFragment() {
    var strFrmID: String = ""
    private lateinit var bindings: FragmentScanBarcodeDialogBinding

    var fragmentToActivity: FragmentToActivity? = null
    var txtBarcode: EditText? = null
    var cameraId: Int = 0
    /**
     * Set on the first delivered result so later continuous-decoding callbacks cannot send the
     * text again.
     */
    var isscanComplete: Boolean = false
    interface FragmentToActivity {
        fun sendInput(input: String)
    }

    private fun sendInput(input: String) {
        fragmentToActivity!!.sendInput(input)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement FragmentToActivity
        fragmentToActivity = context as FragmentToActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        bindings=FragmentScanBarcodeDialogBinding.inflate(layoutInflater)


        // camId must be read here, before onViewCreated passes cameraId to the scanner; without it
        // the camera id stays 0.
        getArguments()?.let {
            if(it.containsKey("frmId")) {
                strFrmID = it.getString("frmId")!!
            }
            if(it.containsKey("camId")) {
                cameraId = it.getInt("camId")
            }
        }
        return bindings.root
    }

    private val callback: BarcodeCallback = object : BarcodeCallback {
        override fun barcodeResult(result: BarcodeResult) {
            // A result without text returns early, leaving the dialog open and scanning.
            if (result.text == null) {
                return
            }

            // Only the first result is delivered; the dialog closes afterwards
            if (result.text != null && !isscanComplete) {
                isscanComplete = true
                bindings.barcodeScanner.setStatusText(result.text)
                sendInput(result.text)
                CommonFunction.barcode_data.value = result.text
            }
            // Also runs after a completed scan, so late results only repeat the dismissal.
            dismiss()
        }

        override fun possibleResultPoints(resultPoints: List<ResultPoint>) {}
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val formats: Collection<BarcodeFormat> = listOf(
            BarcodeFormat.QR_CODE,
            BarcodeFormat.CODE_39
        )
        bindings.barcodeScanner.getBarcodeView().setDecoderFactory(DefaultDecoderFactory(formats))

        // The camera id travels as the SCAN_CAMERA_ID extra written onto the host activity's own
        // intent, which initializeFromIntent then reads.
        val scanIntent = requireActivity().intent
        scanIntent.putExtra("SCAN_CAMERA_ID", cameraId)
        bindings.barcodeScanner.initializeFromIntent(scanIntent)
        bindings.barcodeScanner.decodeContinuous(callback)

        bindings.switchFlashlight.setOnClickListener(View.OnClickListener {
            // The label is the only torch state: while it reads the turn-on string, a click lights
            // the torch and swaps the label, and otherwise the reverse.
            if (getString(R.string.turn_on_flashlight) == bindings.switchFlashlight.getText()) {
                bindings.barcodeScanner.setTorchOn()
                bindings.switchFlashlight.setText(R.string.turn_off_flashlight)
            } else {
                bindings.barcodeScanner.setTorchOff()
                bindings.switchFlashlight.setText(R.string.turn_on_flashlight)
            }
        })
    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog? = getDialog()
        if (dialog != null) {
            // Done in onStart, once the dialog window exists: full width, content height, anchored
            // at the top.
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dialog.window?.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)


        }


    }

    override fun onResume() {
        super.onResume()
        // The scanner holds the camera only between onResume and onPause.
        bindings.barcodeScanner.resume()
    }

    override fun onPause() {
        super.onPause()
        bindings.barcodeScanner.pause()
    }
}
