/*
 * Shows the FragmentAlertDialogBinding layout as a dialog with no title bar; newInstance returns a
 * fresh instance, and TAG is a fixed tag string.
 */
package com.norledor.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.norledor.swtsrishti.databinding.FragmentAlertDialogBinding

class AlertDialogFragment : DialogFragment() {
    companion object {
        val TAG = "TAG"

        /**
         * Create a new instance of AlertDialogFragment.
         */
        fun newInstance() = AlertDialogFragment()
    }

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding : FragmentAlertDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentAlertDialogBinding.inflate(inflater)

        // dialog is null when the fragment is not shown as a dialog. The title feature must be
        // requested before the dialog's content is set, which happens after onCreateView returns.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


    }
}
