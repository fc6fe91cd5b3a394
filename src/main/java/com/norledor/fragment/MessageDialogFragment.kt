/*
 * Inflates the message layout and removes the dialog's title bar; the submit button only
 * dismisses.
 */
package com.norledor.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.norledor.swtsrishti.databinding.FragmentMessageDialogBinding

/**
 * The dialog that a long press on a Non Schedule message opens; its button closes it.
 */
class MessageDialogFragment : DialogFragment() {

    lateinit var binding: FragmentMessageDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentMessageDialogBinding.inflate(inflater)
        // The feature has to be requested before the dialog's content is set, and that happens
        // after onCreateView. When this is shown as a plain fragment, dialog is null and the call
        // is skipped.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding.submitButton.setOnClickListener { dismiss() }
        return binding.root
    }
}
