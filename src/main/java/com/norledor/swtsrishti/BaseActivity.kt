/*
 * Gives every screen Hilt-injected helpers and slots for its dialogs. The injected fields are
 * ready by the time super.onCreate returns. Each dialog field has to be assigned by the screen
 * before use, or reading it throws UninitializedPropertyAccessException.
 */
package com.norledor.swtsrishti

import android.app.Dialog
import androidx.appcompat.app.AppCompatActivity
import com.norledor.data.storage.Prefs
import com.norledor.db.DatabaseHandler
import com.norledor.util.CommonFunction
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The base of every screen: the injected prefs, database and shared functions, and the dialogs
 * that the screens create from CommonFunction and show.
 */
@AndroidEntryPoint(AppCompatActivity::class)
open class BaseActivity : Hilt_BaseActivity() {

    @Inject
    lateinit var pref: Prefs

    @Inject
    lateinit var dbHandler: DatabaseHandler

    @Inject
    lateinit var commonfun: CommonFunction

    /**
     * ExcavatorTipperMessageActivity assigns loader and loaderNotCancellable in onCreate, but
     * alertDialog only when an error is shown.
     */
    lateinit var loader: Dialog
    lateinit var loaderNotCancellable: Dialog
    lateinit var alertDialog: Dialog
    lateinit var infodialog: Dialog
    lateinit var infoscrolldialog: Dialog
    lateinit var infoDialogNotCancellable: Dialog
    lateinit var msgDialog: Dialog
}
