/*
 * Builds Snackbars whose stock content is swapped for an inflated custom layout. Each public
 * factory inflates its own binding and hands its root, message view and close button to make. make
 * returns the snackbar unshown, so the caller must call show().
 */
package com.norledor.swtsrishti

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.norledor.swtsrishti.databinding.LayoutSnachbarDangerBinding
import com.norledor.swtsrishti.databinding.LayoutSnachbarInfoBinding
import com.norledor.swtsrishti.databinding.LayoutSnachbarNetworkErrorBinding
import com.norledor.swtsrishti.databinding.LayoutSnachbarSuccessBinding

/**
 * Snackbars drawn with the app's own layouts (layout_snachbar_*): the message and a close button.
 */
object SnackBar {

    fun info(view: View, msg: String, duration: Int): Snackbar {
        val b = LayoutSnachbarInfoBinding.inflate(LayoutInflater.from(view.context))
        return make(view, duration, b.root, b.messageView, b.closeBtn, msg)
    }

    fun error(view: View, msg: String, duration: Int): Snackbar {
        val b = LayoutSnachbarDangerBinding.inflate(LayoutInflater.from(view.context))
        return make(view, duration, b.root, b.messageView, b.closeBtn, msg)
    }

    fun success(view: View, msg: String, duration: Int): Snackbar {
        val b = LayoutSnachbarSuccessBinding.inflate(LayoutInflater.from(view.context))
        return make(view, duration, b.root, b.messageView, b.closeBtn, msg)
    }

    fun networkError(view: View, msg: String, duration: Int): Snackbar {
        val b = LayoutSnachbarNetworkErrorBinding.inflate(LayoutInflater.from(view.context))
        return make(view, duration, b.root, b.messageView, b.closeBtn, msg)
    }

    /**
     * The cast to Snackbar.SnackbarLayout uses a library-restricted class, hence the lint
     * suppression. The duration goes straight to Snackbar.make, so LENGTH_SHORT, LENGTH_LONG,
     * LENGTH_INDEFINITE or a millisecond count all work.
     */
    @SuppressLint("RestrictedApi")
    private fun make(view: View, duration: Int, content: View, message: TextView, close: ImageView, msg: String): Snackbar {
        val snackbar = Snackbar.make(view, msg, duration)
        message.text = msg
        // The listener captures this snackbar, so the close button dismisses only the one it was
        // built with.
        close.setOnClickListener { snackbar.dismiss() }
        val layout = snackbar.view as Snackbar.SnackbarLayout
        // Clearing the background and padding leaves only the custom layout's own drawing visible.
        layout.setBackgroundColor(Color.TRANSPARENT)
        layout.setPadding(0, 0, 0, 0)
        // Child 0 is the stock content holding the default message and action; hiding it and
        // inserting the custom view at index 0 puts the custom layout in its place.
        layout.getChildAt(0).visibility = View.GONE
        layout.addView(content, 0)
        return snackbar
    }
}
