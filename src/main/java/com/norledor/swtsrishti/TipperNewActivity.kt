/*
 * Reuses ExcavatorActivity's behaviour for tippers by binding the excavator binding onto the
 * tipper layout's root, so the base class finds the view IDs the two layouts share. This class
 * adds KMR handling through the hooks the base calls for incoming readings, reopened readings and
 * validation. The KMR values land in startkmr and stopkmr alongside the base's HMR handling.
 */
package com.norledor.swtsrishti

import android.os.Bundle
import com.google.android.material.snackbar.Snackbar
import com.norledor.swtsrishti.databinding.ActivityExcavatorBinding
import com.norledor.swtsrishti.databinding.ActivityTipperNewBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * The tipper operator's screen: the excavator screen's check-in, readings, logout and messages,
 * on a layout that has KMR beside HMR.
 */
@AndroidEntryPoint(ExcavatorActivity::class)
class TipperNewActivity : Hilt_TipperNewActivity() {

    private lateinit var tipper: ActivityTipperNewBinding

    override fun inflateBinding(): ActivityExcavatorBinding {
        // The tipper field is set here because the other overrides read it; both bindings wrap the
        // same inflated tree, and the base class only ever sees the returned one.
        tipper = ActivityTipperNewBinding.inflate(layoutInflater)
        return ActivityExcavatorBinding.bind(tipper.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tvTitle?.text = "Tipper"
    }

    override fun onReadings(json: Map<String, String>) {
        json["KMR"]?.let { tipper.txtOPENINGKMR.setText(it) }
        // A blank value or the literal text "null" means there is no opening reading, so the label
        // and startkmr keep their previous values.
        json["OPENING_KMR"]?.takeIf { it != "" && it != "null" }?.let {
            startkmr = it
            tipper.readingKmr.text = "KMR: $it"
        }
        // A closing reading of "0" is also treated as absent, unlike the opening one, so a zero
        // stop never overwrites the label.
        json["CLOSING_KMR"]?.takeIf { it != "" && it != "null" && it != "0" }?.let {
            stopkmr = it
            tipper.readingKmrStop.text = "KMR: $it"
        }
    }

    override fun onReadingReopened(closing: Boolean) {
        val reading = if (closing) tipper.readingKmrStop else tipper.readingKmr
        // Puts the part after the colon of the label's text back into the entry field, trimmed;
        // for example "KMR: 1520" gives "1520".
        tipper.txtKMR.setText(reading.text.split(":")[1].trim())
    }

    // The HMR checks, then the same for KMR; the KMR entered is the one saved.
    override fun validateAll(): Boolean {
        if (!super.validateAll()) return false
        val kmr = tipper.txtKMR.text.toString().trim()
        val opening = tipper.txtOPENINGKMR.text.toString().trim()
        val error = when {
            kmr == "" -> "KMR not blank..."
            (kmr.toDoubleOrNull() ?: 0.0) <= 0.0 -> "KMR value should be greater than 0"
            // With an opening reading of 1200, an entry of 1150 is rejected, while 1200 or more
            // passes.
            opening != "" && kmr.toDouble() < opening.toDouble() -> "Incorrect KMR"
            else -> null
        }
        if (error != null) {
            SnackBar.error(tipper.root, error, Snackbar.LENGTH_LONG).show()
            return false
        }
        // Which field takes the entry depends on isInitialKmr; when any check fails, nothing is
        // stored.
        if (isInitialKmr) stopkmr = kmr else startkmr = kmr
        return true
    }
}
