/*
 * Holds app-wide session state and UI helpers in one Kotlin object, so every field here is a
 * single instance shared by all screens for the life of the process. getActivationCRT reads the
 * activation JSON file from app-private storage and copies its employee, company and division
 * values into the mutable session fields, so code reading those fields depends on it having run
 * first. The dialog builders each inflate a layout binding into a new Dialog with a transparent
 * window and return it without showing it. networkStatus maps a ConnectionState to a Wi-Fi icon
 * and a boolean, and AppVersion reads the installed package's version into apkversionCode and
 * apkversionname.
 */
package com.norledor.util

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.google.android.material.snackbar.Snackbar
import com.norledor.global.ConnectionState
import com.norledor.global.activationfile
import com.norledor.global.checkConnection
import com.norledor.model.DmsCheckListModel
import com.norledor.model.DmsCheckListRadioModel
import com.norledor.model.DmsTaskModel
import com.norledor.model.ExcavatorSelectionItem
import com.norledor.model.MessagemasterItem
import com.norledor.model.SupervisorItem
import com.norledor.model.TipperChildData
import com.norledor.model.VoiceChildData
import com.norledor.swtsrishti.R
import com.norledor.swtsrishti.SnackBar
import com.norledor.swtsrishti.databinding.InfodialogBinding
import com.norledor.swtsrishti.databinding.InfoscrolldialogBinding
import com.norledor.swtsrishti.databinding.PreloaderBinding
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStreamReader
import org.json.JSONArray
import org.json.JSONObject

object CommonFunction {

    const val PARENT = 0
    const val CHILD = 1

    var isOpen = false

    val sharedPrefname = "srihtipref"
    val sharedUUID = "uuid"
    val sharedStartTime = "starttime"
    val companyguidPref = "companyguid"
    val divisionguidPref = "divisionguid"
    val empdeviceidPref = "empdeviceid"
    val employeeguidPref = "employeeguid"
    val employeecodePref = "employeecode"
    val employeenamePref = "employeename"
    val statePref = "state"
    val sharedAttnDate = "attndate"
    val sharedAttnShift = "attnshift"
    val sharedMachineNo = "machineno"
    val machineguidPref = "machineguid"
    val activityNamePref = "activityName"
    val appVersionPref = "appversion"
    val appversionNamePref = "appversionname"
    val compCodePref = "compcode"
    val usercodePref = "usercode"
    val activationcrtPref = "activationcrt"

    /**
     * Each LiveData starts with a value ("" or false), so an observer attached before anything is
     * posted receives that initial value at once.
     */
    val barcode_data = MutableLiveData<String>("")
    val conection = MutableLiveData<String>("")
    val send_message = MutableLiveData<Boolean>(false)

    /**
     * mutableSetOf returns a LinkedHashSet, so adding an item equal (by equals and hashCode) to
     * one already present is ignored, and iteration keeps insertion order; the ArrayLists nearby
     * keep duplicates.
     */
    val inchargearraylist = mutableSetOf<TipperChildData>()
    val voicearraylist = ArrayList<VoiceChildData>()
    val voicecall_name = mutableSetOf<VoiceChildData>()
    var menuurl: List<String> = ArrayList()

    val arraylist = java.util.ArrayList<MessagemasterItem>()
    val dmstaskarraylist = java.util.ArrayList<DmsTaskModel<Any>>()
    val supervisorarraylist = java.util.ArrayList<SupervisorItem>()
    val supervisorexcavator = java.util.ArrayList<ExcavatorSelectionItem>()

    val excavator_name = mutableSetOf<TipperChildData>()
    var companyguid = ""
    var divisionguid = ""
    var companyname = ""
    var divisionname = ""
    var empguid = ""
    var empcode = ""
    var empname = ""
    var empTag = ""
    var regndeviceid = ""
    var employeeTagID = ""
    var devicekey = ""

    // The registered employee's codes as the breakdown screen sends them to the server.
    var regncode = ""
    var regnempguid = ""
    var regncompanyguid = ""
    var regncompanycode = ""
    var regndivisionguid = ""
    var regndivisioncode = ""
    /**
     * A getter rather than a stored value, so every read calls getCurrDate again and two reads can
     * differ.
     */
    val currentDate: String get() = com.norledor.global.GetDeviceInfo.getCurrDate()
    val notificationChannelId = "ENDLESS SERVICE CHANNEL"


    var selectIssue = MutableLiveData<String>("")
    var apkversionCode = 0
    var apkversionname = ""

    val listOfStatusFilters: MutableList<DmsCheckListModel> = ArrayList()
    val listOfDmsFilters: MutableList<DmsCheckListRadioModel> = ArrayList()

    /**
     * Declared var, so a caller can swap in a new instance and every other reader of this object
     * then sees the replacement.
     */
    var jsonArray: JSONArray = JSONArray()
    var jsonObjectvalue: JSONObject = JSONObject()


    val appIds: String = "YOUR_APP_ID"
    val channelName = "swtchannel"

    // Reads the stored activation JSON file and fills the employee/company session fields
    fun getActivationCRT(context: Context) {
        // When the file name is blank nothing is read, and the session fields keep whatever values
        // they already had, initially empty strings.
        if (activationfile.trim().toString() != "") {
            try {
                // openFileInput resolves the name inside the app's private files directory; a
                // missing file throws FileNotFoundException, which is caught below.
                var fis: FileInputStream = context.openFileInput(activationfile)
                var isr = InputStreamReader(fis)
                var bufferedReader = BufferedReader(isr)
                var sb = java.lang.StringBuilder()
                var line: String?
                while (bufferedReader.readLine().also { line = it } != null) {
                    sb.append(line)
                }
                var content = sb.toString()
                var json: JSONObject = JSONObject(content)
                // getString throws JSONException for an absent key, and JSONObject throws it for
                // malformed text; only FileNotFoundException is caught, so such an error leaves
                // this method and fields assigned before the failing key keep their new values.
                devicekey = json.getString("ACTIVATIONKEY")
                empguid = json.getString("EMPLOYEEGUID")
                empcode = json.getString("EMPLOYEECODE")
                empname = json.getString("EMPLOYEENAME")
                companyguid = json.getString("COMPANYGUID")
                companyname = json.getString("COMPANYNAME")
                divisionname = json.getString("DIVISIONNAME")
                // devicekey and regndeviceid are both taken from the same ACTIVATIONKEY entry.
                regndeviceid = json.getString("ACTIVATIONKEY")
                employeeTagID = json.getString("EMPLOYEETAGID")
                empTag = json.getString("EMPLOYEETAG")
                // The regn fields copy values read above; regncompanycode, regndivisioncode and
                // divisionguid are not set here.
                regncode = empcode
                regnempguid = empguid
                regncompanyguid = companyguid
                // optString instead of getString, so a file without EFFECTIVEDIVISIONGUID does not
                // throw here.
                regndivisionguid = json.optString("EFFECTIVEDIVISIONGUID")
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * setCancelable(true) lets the back key dismiss this preloader.
     */
    fun loaderDialog(ctx: Context): Dialog {
        val dialog = Dialog(ctx)
        val dBinding = PreloaderBinding.inflate(LayoutInflater.from(ctx))
        dialog.setCancelable(true)
        // The transparent window background replaces the default dialog background, so only the
        // inflated layout's own drawing shows.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(dBinding.root)

        return dialog
    }

    /**
     * Same as loaderDialog except setCancelable(false), so the back key cannot dismiss it and the
     * caller has to call dismiss.
     */
    fun loaderDialogNotCancellable(ctx: Context): Dialog {
        val dialog = Dialog(ctx)
        val dBinding = PreloaderBinding.inflate(LayoutInflater.from(ctx))
        dialog.setCancelable(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(dBinding.root)

        return dialog
    }

    /**
     * No text or click listeners are set on the inflated layout here.
     */
    fun infoDialog(ctx: Context): Dialog {
        val alertDialog = Dialog(ctx)
        val dBinding = InfodialogBinding.inflate(LayoutInflater.from(ctx))
        alertDialog.setCancelable(true)
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // requestWindowFeature has to come before setContentView; Android throws if a feature is
        // requested after content has been added.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertDialog.setContentView(dBinding.root)
        return alertDialog
    }

    fun infoDialogNotCancellable(ctx: Context): Dialog {
        val alertDialog = Dialog(ctx)
        val dBinding = InfodialogBinding.inflate(LayoutInflater.from(ctx))
        alertDialog.setCancelable(false)
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertDialog.setContentView(dBinding.root)
        return alertDialog
    }

    /**
     * Same window setup as infoDialog, but with the scrollable info layout.
     */
    fun infoScrollDialog(ctx: Context): Dialog {
        val alertDialog = Dialog(ctx)
        val dBinding = InfoscrolldialogBinding.inflate(LayoutInflater.from(ctx))
        alertDialog.setCancelable(true)
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertDialog.setContentView(dBinding.root)
        return alertDialog
    }

    /**
     * Button handling is case-insensitive: "OK" or "ok" hides cancel, "yesno" relabels both
     * buttons YES and NO, and any other resptype keeps the layout's own labels. Unlike showAlert,
     * no click listeners are attached and the dialog cannot be cancelled with back.
     */
    fun msgDialog(
        ctx: Context, msgtype: String, msgbody: String, resptype: String
    ): Dialog {
        val alertDialog = Dialog(ctx)
        val dBinding = InfodialogBinding.inflate(LayoutInflater.from(ctx))
        dBinding.tvdesc.text = msgbody
        // Only msgtype "info" (any case) swaps in dialog_bg; other values keep the layout's
        // default background.
        if (msgtype.equals("info", true)) {
            dBinding.mainLayout.background = ctx.getDrawable(R.drawable.dialog_bg)
        }
        if (resptype.equals("Ok", true)) {
            dBinding.cancel.visibility = View.GONE
        }
        if (resptype.equals("YESNO", true)) {
            dBinding.cancel.text = "NO"
            dBinding.ok.text = "YES"
        }
        alertDialog.setCancelable(false)
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertDialog.setContentView(dBinding.root)

        return alertDialog
    }

    /**
     * Applies the same msgtype and resptype rules as msgDialog, and also logs the body at error
     * level.
     */
    fun showAlert(ctx: Context, msgtype: String, msgbody: String, resptype: String): Dialog {
        val alertDialog = Dialog(ctx)
        val dBinding = InfodialogBinding.inflate(LayoutInflater.from(ctx))
        dBinding.tvdesc.text = msgbody
        Log.e("msgDesc", msgbody)
        if (msgtype.equals("Info", true)) {
            dBinding.mainLayout.background = ctx.getDrawable(R.drawable.dialog_bg)
        }
        if (resptype.equals("Ok", true)) {
            dBinding.cancel.visibility = View.GONE
        }
        if (resptype.equals("YESNO", true)) {
            dBinding.cancel.text = "NO"
            dBinding.ok.text = "YES"
        }
        // Both buttons only dismiss, so a YESNO dialog built here gives the caller no way to tell
        // which was pressed.
        dBinding.cancel.setOnClickListener { alertDialog.dismiss() }
        dBinding.ok.setOnClickListener { alertDialog.dismiss() }
        alertDialog.setCancelable(false)
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertDialog.setContentView(dBinding.root)

        return alertDialog
    }

    /**
     * Only CONNECTED returns true; SLOW shows its own icon yet returns false like DISCONNECTED. A
     * null image view skips the icon change but gives the same result.
     */
    fun networkStatus(state: ConnectionState, imgViewWifi: ImageView?): Boolean {
        when (state) {
            ConnectionState.CONNECTED -> {
                if (imgViewWifi != null) {
                    imgViewWifi.setImageResource(R.drawable.ic_baseline_wifi_24)
                }
                return true
            }
            ConnectionState.DISCONNECTED -> {
                if (imgViewWifi != null) {
                    imgViewWifi.setImageResource(R.drawable.ic_baseline_wifi_off_24)
                }
                return false
            }
            ConnectionState.SLOW -> {
                if (imgViewWifi != null) {
                    imgViewWifi.setImageResource(R.drawable.ic_baseline_wifi_slow_24)
                }
                return false
            }
            else -> {
                return false
            }
        }
    }

    /**
     * root and msg share the type T, so passing a View and a String infers T as Any; root is cast
     * to View, which throws ClassCastException for anything else, and msg is shown via toString.
     */
    fun <T> snackbar(root: T, msg: T) {
        SnackBar.error(root as View, msg.toString(), Snackbar.LENGTH_LONG).show()
    }

    fun <T> snackbarSuccess(root: T, msg: T) {
        SnackBar.success(root as View, msg.toString(), Snackbar.LENGTH_LONG).show()
    }

    /**
     * Hands the lifecycle owner straight to the global checkConnection.
     */
    fun checkConnectionFunctionAndInterface(owner: LifecycleOwner) {
        checkConnection(owner)
    }

    /**
     * Besides returning the code as text, for example versionCode 42 gives "42", this sets
     * apkversionCode and apkversionname on the object.
     */
    fun AppVersion(activity: Activity): String {
        val p = activity.packageManager
        val pi = p.getPackageInfo(activity.packageName, 1)
        val version: String

        // From API 28 longVersionCode carries versionCodeMajor in its upper 32 bits; toInt keeps
        // only the lower 32, which are the classic versionCode.
        apkversionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            pi.longVersionCode.toInt()
        } else {
            pi.versionCode
        }

        apkversionname = pi.versionName
        Log.i("<<PackageName>>", "common--" + apkversionCode)
        version = apkversionCode.toString()
        return version
    }

}
