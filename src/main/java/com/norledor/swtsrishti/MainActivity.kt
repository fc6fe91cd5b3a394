/*
 * Runs the employee home screen. It reads the device's activation record from a private file,
 * shows the employee and company, and ticks a clock. On every resume it fetches the current
 * shift's attendance plus message, emergency-message and task data. Every server call is a Volley
 * POST to mobiledata/procdata whose single form field __requestJsonData carries a JSON object
 * naming a stored procedure and its argument array. Responses arrive on the main thread and fill
 * fields and preferences that later requests and other screens read. At start it also compares the
 * server's app version with the stored one and may download an APK, check its signers and hand it
 * to the installer. chkIsActiveDevice confirms the device key and then runs tryEncrypt, whose
 * auth-bound Keystore key decides whether BiometricPrompt or the device-credential screen must run
 * before the authenticated callbacks continue. loadMenu opens the activity named by the user's
 * default menu entry.
 */
package com.norledor.swtsrishti

import android.Manifest
import android.app.DownloadManager
import android.app.KeyguardManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.Settings
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import android.security.keystore.UserNotAuthenticatedException
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.biometric.BiometricPrompt
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.android.volley.Request
import com.android.volley.toolbox.StringRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.material.snackbar.Snackbar
import com.norledor.global.GetDeviceInfo
import com.norledor.global.activationfile
import com.norledor.global.downloadapkUrl
import com.norledor.global.isOnline
import com.norledor.global.toast
import com.norledor.global.urlApi
import com.norledor.myapplication.VolleySingleton
import com.norledor.swtsrishti.databinding.ActivityMainBinding
import com.norledor.util.CommonFunction
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import java.util.UUID
import java.util.stream.Collectors
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * Most fields below start null or empty and are filled either by onCreate from the activation file
 * or by server responses; the request builders read them only when Volley asks for the body.
 */
class MainActivity : BaseActivity() {

    private lateinit var binding: ActivityMainBinding
    private var queue = VolleySingleton.getInstance(this)
    /**
     * Reset to N at the start of getCloudAppVersion and chkIsActiveDevice, and set to Y only when
     * chkIsActiveDevice finds a matching device key whose DEVICEISACTIVE is Y.
     */
    var deviceActive: String? = null
    /**
     * Read from the activation file in onCreate. It is the sole argument of the device-check and
     * menu procedures and is compared with DEVICEKEY in chkIsActiveDevice; it stays null if the
     * file could not be read.
     */
    var activationkey: String? = null
    /**
     * Sole argument of the attendance and message-master procedures; null when the activation file
     * is missing, and JSONArray.put then sends a null entry.
     */
    var empcode: String? = null
    var employeeTag: String? = null
    var employeeTagID: String? = null
    /**
     * companyguid and divisionguid come from the activation file, not from the attendance
     * response, and become COMPANYID and DIVISIONID in the task request.
     */
    var companyguid: String? = null
    var divisionguid: String? = null
    var employeeGuid: String? = null
    /**
     * Latest version code reported by the server, truncated to an integer. While it is 0 the
     * comparison in onRequestPermissionsResult is false for any stored code of 0 or more, so no
     * download starts from that path.
     */
    var cloudappversion: Int = 0


    /**
     * Keystore alias shared by createKey and tryEncrypt; both must use the same name or tryEncrypt
     * finds no key.
     */
    val KEY_NAME = "my_key"
    /**
     * Fixed plaintext that tryEncrypt encrypts only to learn whether the key may be used right
     * now; the ciphertext is thrown away.
     */
    val SECRET_BYTE_ARRAY = byteArrayOf(1, 2, 3, 4, 5, 6)
    /**
     * Seconds the key stays usable after a successful authentication. The biometric and credential
     * callbacks call tryEncrypt immediately, so it runs inside this window.
     */
    val AUTHENTICATION_DURATION_SECONDS = 1

    /**
     * Both are filled by getEmpAttendance and sent by importDmsTask as TRANSACTIONDATE and
     * MACHINECODE; they remain empty strings until a response supplies them.
     */
    var attendancedate:String=""
    var machineno:String=""
    /**
     * Read from the activation file and passed as the second positional argument of dms.proctask.
     */
    var roleid: String? = null

    var mKeyguardManager: KeyguardManager? = null
    /**
     * Request code for the unknown-sources settings screen opened in getCloudAppVersion;
     * onRequestPermissionsResult starts a download whenever it sees this code.
     */
    private val REQUEST_CODE = 101             // This value can be changed
    /**
     * Code of the storage permission request made in onCreate; granting it can trigger the update
     * download.
     */
    private val REQUEST_STORAGE_PERMISSION = 100
    private val WRITE_EXTERNAL_STORAGE_REQUEST = 1

    private lateinit var downloadManager: DownloadManager
    /**
     * Id returned by DownloadManager.enqueue, 0 until startDownload runs; the receiver compares
     * completions against it so that other downloads are ignored.
     */
    private var downloadID: Long = 0

    /**
     * Receives every DownloadManager completion broadcast but installs only when the finished id
     * equals downloadID. It is registered on the application context in onCreate and unregistered
     * from that same context in onDestroy.
     */
    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == action) {
                val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                if (downloadId == downloadID) {
                    // Download completed, initiate installation
                    installDownloadedApk()
                }
            }
        }
    }
    /**
     * Queues the update APK from downloadapkUrl into Downloads/Srishti/Srishti.apk, the same path
     * installDownloadedApk reads back. Wiping the folder first removes any Srishti.apk left from a
     * previous run, so the file found later is the one this request writes. The id is kept in
     * downloadID for the receiver.
     */
    private fun startDownload() {
        val downloadDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Srishti")
        // Create the download directory if it does not exist, otherwise clear it
        if (!downloadDir.exists()) {
            downloadDir.mkdirs()
        }else{
            // deleteRecursively removes the folder itself, so mkdirs has to run again before the
            // request can point into it.
            downloadDir.deleteRecursively()
            downloadDir.mkdirs()
        }

        val destinationFile = File(downloadDir, "Srishti.apk")

        val uri = Uri.parse(downloadapkUrl)
        val request = DownloadManager.Request(uri)
            .setTitle("Srishti App Update")
            .setDescription("Downloading latest version")
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setAllowedOverMetered(true)     // Allow download over metered networks
        // Set the destination file URI
        request.setDestinationUri(Uri.fromFile(destinationFile))

        // enqueue returns at once; completion is reported later through downloadReceiver, which
        // matches on this id.
        downloadID = downloadManager.enqueue(request)

        // Show a toast to indicate that the download has started
        Toast.makeText(applicationContext, "Downloading...", Toast.LENGTH_LONG).show()
    }

    /**
     * Called from the receiver once the matching download finishes. It rebuilds the path
     * startDownload used, rejects the file unless hasSameSignerAsInstalledApp accepts it, then
     * passes it to installAPK; each outcome is reported only as a toast.
     */
    private fun installDownloadedApk() {
        val downloadDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Srishti")
        val apkFileName = "Srishti.apk"
        val downloadFile = File(downloadDir, apkFileName)

        Toast.makeText(applicationContext, "Download complete...", Toast.LENGTH_LONG).show()
        if (downloadFile.exists()) {
            // An APK with another package name or different signing certificates stops here,
            // before any install screen opens.
            if (!hasSameSignerAsInstalledApp(downloadFile)) {
                Toast.makeText(applicationContext, "APK signature does not match", Toast.LENGTH_LONG).show()
                return
            }
            val apkFilePath = downloadFile.path
            installAPK(downloadFile, apkFilePath)
        } else {
            Toast.makeText(applicationContext, "APK file not found", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Returns true only when the archive parses, declares this app's package name and has a
     * non-empty signer set equal to the installed app's. From API 28 it compares
     * signingInfo.apkContentsSigners, and before that the signatures array. Sets are compared, so
     * signer order does not matter. A missing signer list on either side, or any exception such as
     * an unreadable file, gives false.
     */
    @Suppress("DEPRECATION")
    private fun hasSameSignerAsInstalledApp(apk: File): Boolean {
        return try {
            val usesSigningInfo = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
            val flags = if (usesSigningInfo) PackageManager.GET_SIGNING_CERTIFICATES else PackageManager.GET_SIGNATURES
            // getPackageArchiveInfo returns null for a file that is not a readable APK, which ends
            // the check with false.
            val archiveInfo = packageManager.getPackageArchiveInfo(apk.path, flags) ?: return false
            if (archiveInfo.packageName != packageName) return false
            val installedInfo = packageManager.getPackageInfo(packageName, flags)
            val archiveSigners = if (usesSigningInfo) archiveInfo.signingInfo?.apkContentsSigners else archiveInfo.signatures
            val installedSigners = if (usesSigningInfo) installedInfo.signingInfo?.apkContentsSigners else installedInfo.signatures
            // Example: certificate A on both sides gives {A} == {A}, so true. An archive signed by
            // B gives false. An archive with no signers gives false before the sets are built.
            !archiveSigners.isNullOrEmpty() && !installedSigners.isNullOrEmpty() &&
                    archiveSigners.toSet() == installedSigners.toSet()
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Opens the system installer through ACTION_VIEW with the APK MIME type. The file is shared as
     * a FileProvider content URI with read permission granted. NEW_TASK is set because the
     * activity is started from the application context. The existence check uses file while the
     * URI is built from path; installDownloadedApk passes the same file for both.
     */
    fun installAPK(file: File, path: String) {
        if (file.exists()) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(
                uriFromFile(applicationContext, File(path)),
                "application/vnd.android.package-archive"
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            try {
                applicationContext.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // When no activity handles the install intent, the failure is only logged and the
                // user sees nothing.
                e.printStackTrace()
                Log.e("TAG", "Error in opening the file!")
            }
        } else {
            Toast.makeText(applicationContext, "File not found", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Builds a content URI under the authority packageName + ".provider". A FileProvider with that
     * authority whose paths cover Downloads/Srishti must exist, or getUriForFile throws. Null
     * arguments throw at the !! operators.
     */
    fun uriFromFile(context: Context?, file: File?): Uri {
        return FileProvider.getUriForFile(context!!, context.packageName + ".provider", file!!)
    }

    /**
     * Order matters here. The binding and loader must exist before the activation file is read,
     * because that block fills views and may start getCloudAppVersion, which shows the loader. The
     * key is created only after the lock-screen check, and the early return there leaves the
     * proceed button disabled with no click listener attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()

        loader = CommonFunction.loaderDialog(binding.root.context)

        //Set current version
        val versionName = pref.appVersionNamePref
        if (versionName != null) {
            binding.tvAPPVersion.text = "${resources.getString(R.string.appversion)} $versionName"
        }
        // Keeps the display from sleeping while this window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // This is only a warning. Startup continues offline, and each later request fails into its
        // own error toast.
        if (!isOnline(this)) {
            SnackBar.networkError(binding.root, "Check internet connection...", Snackbar.LENGTH_LONG).show()
        }

        downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
        // Registered on the application context with RECEIVER_EXPORTED so that the completion
        // broadcast sent by the system download service can reach it. The storage permission
        // request that follows is answered in onRequestPermissionsResult.
        ContextCompat.registerReceiver(
            applicationContext,
            downloadReceiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
            ContextCompat.RECEIVER_EXPORTED
        )
        // Check if the storage permission is granted
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Request the permission if it's not granted
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                REQUEST_STORAGE_PERMISSION
            )

        }

        // This block runs only when activationfile names a non-blank file. Every key read with
        // getString must be present, or a JSONException reaches the generic catch and is shown in
        // an alert. A missing file only prints a stack trace and leaves the employee fields null,
        // so later requests send null arguments.
        if (activationfile.toString() != null && activationfile.toString().trim() != "") {
            // Read the activation data from file
            try {
                // Lines are concatenated without separators, which leaves the JSON meaning
                // unchanged because line breaks are only whitespace between JSON tokens.
                var inputStream: FileInputStream = openFileInput(activationfile)
                var inputStreamReader = InputStreamReader(inputStream)
                var bufferedReader = BufferedReader(inputStreamReader)
                var stringBuilder = StringBuilder()
                var line: String?

                while (bufferedReader.readLine().also { line = it } != null) {
                    stringBuilder.append(line)
                }
                var stringObj = stringBuilder.toString()
                var jsonObject = JSONObject(stringObj)
                // Company shows as Name, newline, (Division); the greeting as Welcome, newline,
                // Name, newline, (Occupation).
                binding.tvCompanyName.text = "${jsonObject.getString("COMPANYNAME")}" + "\n(" + "${jsonObject.getString("DIVISIONNAME")}" + ")"
                binding.tvName.text = "Welcome" + "\n${jsonObject.getString("EMPLOYEENAME")}" + "\n(" + "${jsonObject.getString("OCCUPATION")}" +")"
                empcode = jsonObject.getString("EMPLOYEECODE").toString()
                employeeTag = jsonObject.getString("EMPLOYEETAG").toString()
                employeeTagID = jsonObject.getString("EMPLOYEETAGID").toString()
                employeeGuid = jsonObject.getString("EMPLOYEEGUID").toString()
                companyguid = jsonObject.getString("COMPANYGUID").toString()
                // The division guid is taken from EFFECTIVEDIVISIONGUID, not from a DIVISIONGUID
                // key.
                divisionguid = jsonObject.getString("EFFECTIVEDIVISIONGUID").toString()
                roleid = jsonObject.getString("ROLEID").toString()
                activationkey = jsonObject.getString("ACTIVATIONKEY").toString()

                // getCloudAppVersion does not suspend, so this launch runs it on the main thread
                // like a plain call. It is reached only when the whole activation file parsed
                // without error.
                lifecycleScope.launch {
                    getCloudAppVersion()
                }
            } catch (exFileNotFound: FileNotFoundException) {
                exFileNotFound.printStackTrace()
            } catch (ex: Exception) {
                alertDialog = CommonFunction.showAlert(this, "Info", ex.toString(), "Ok")
                alertDialog.show()
            }
        }

        mKeyguardManager = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
        // The proceed button is disabled when no secure screen lock is set up.
        val proceedButton = findViewById<View>(R.id.proceed_button) as Button
        // isKeyguardSecure is false when no PIN, pattern or password is set. A key that requires
        // user authentication cannot be generated then, so this return also skips createKey.
        if (!mKeyguardManager!!.isKeyguardSecure) {
            // Show a message that the user hasn't set up a lock screen.
            Toast.makeText(
                this,
                "Secure lock screen hasn't set up. "
                        + "Go to 'Settings -> Security -> Screenlock' to set up a lock screen",
                Toast.LENGTH_LONG
            ).show()
            proceedButton.isEnabled = false
            return
        }

        // Runs on every creation of the activity, before the proceed listener exists.
        createKey()
        binding.proceedButton.setOnClickListener {
            // An offline tap stops here without any server call.
            val online = isOnline(this)
            if (!online){
                SnackBar.networkError(binding.root, "Check internet connection...", Snackbar.LENGTH_LONG).show()
                return@setOnClickListener
            }
            // An empty shift, as onResume leaves it until getEmpAttendance fills it, only shows a
            // warning; proceedAttendance still runs afterwards.
            if(binding.tvShift.text.equals("")){
                SnackBar.info(binding.root, "Attendance missing for current Shift...", Snackbar.LENGTH_LONG)
                    .show()
            }

            lifecycleScope.launch {
                proceedAttendance(this@MainActivity)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A storage grant leads to a download only when the server's version is higher than the
        // stored one, both read as numbers and truncated. For example, stored "4" against cloud 5
        // gives 4 < 5 and a download; while cloud is still 0, nothing happens. The REQUEST_CODE
        // branch downloads without looking at grant results or versions.
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && cloudappversion > pref.appVersionCodePref.toString().toDouble().toInt()) {
                // Permission granted, start the download
                startDownload()
            }
        }else if (requestCode == REQUEST_CODE) {
            startDownload()
        }
    }

    /**
     * unregisterReceiver throws IllegalArgumentException when the receiver is not registered on
     * the application context. That case is caught so destruction always reaches super.onDestroy.
     */
    override fun onDestroy() {
        try {
            applicationContext.unregisterReceiver(downloadReceiver)
        } catch (e: IllegalArgumentException) {
            // The receiver was not registered
            e.printStackTrace()
        }
        super.onDestroy()
    }

    /**
     * Built while the activity is constructed on the main thread, so its runnables may update
     * views.
     */
    private val mHandler = Handler()
    /**
     * Writes the current date-time to the clock view and re-posts itself one second later, giving
     * a tick about every 1000 ms. onResume starts one chain and onPause removes the pending
     * callback, so only one chain runs at a time.
     */
    private val timerTask = object: Runnable {
        override fun run() {
            binding.tvCurrentTime.text = GetDeviceInfo.getCurrDateTime()
            mHandler.postDelayed(this, 1000)
        }
    }

    /**
     * Each return to the screen refreshes the data. It clears the displayed shift, keeps the
     * loader up through a two-second wait, then queues the four data requests.
     */
    override fun onResume() {
        super.onResume()
        mHandler.post(timerTask)

        // After this clear, the proceed handler treats the shift as missing until a fresh
        // getEmpAttendance response supplies SHIFT.
        binding.tvShift.text = ""
        lifecycleScope.launch {
            loader.show()
            // delay suspends without blocking the main thread, so the clock keeps ticking during
            // the wait.
            delay(2000)

            // The four requests are queued back to back on the main thread and share one loader,
            // so whichever response arrives first dismisses it. Volley delivers responses later on
            // the main thread, so every preference clear in these methods happens before any
            // response handler runs.
            getEmpAttendance()
            importMsgMaster()
            importEmergencyMsg()
            importDmsTask()
        }

    }

    override fun onPause() {
        super.onPause()
        mHandler.removeCallbacks(timerTask)
    }


    /**
     * Asks rptdata.checkAppversion for the latest version code and compares it with
     * pref.appVersionCodePref. Like chkIsActiveDevice, it first resets deviceActive and the stored
     * device id. When the server is ahead, it starts the download at once and, from Android O,
     * opens the unknown-sources setting if installs are not yet allowed. The try covers only
     * building and queueing; parsing runs later in the listener.
     */
    private fun getCloudAppVersion() {
        deviceActive = "N"
        pref.empdeviceidPref = ""

        try {
            loader.show()
            val _strURL: String = urlApi + "mobiledata/procdata"
            val stringRequest: StringRequest = object: StringRequest(Request.Method.POST, _strURL,
                { response ->
                    loader.dismiss()

                    val mapper = ObjectMapper()
                    val jsonArray: List<Map<String, String>> =
                        mapper.readValue(response.toString(), object : TypeReference<List<Map<String, String>>>() {})

                    if (jsonArray != null) {
                        for (obj in jsonArray) {
                            if (obj != null) {
                                cloudappversion = obj["APPVERSION"].toString().toDouble().toInt() // cloud
                                Log.i("<<PackageName>>", "main--" + cloudappversion.toString() +"--"+
                                obj["APPVERSION"]+"---"+
                                        pref.appVersionCodePref.toString())
                            }
                        }
                        // Example: stored code "6" and server 7 give 6 < 7, so an update starts;
                        // equal codes do nothing.
                        if( pref.appVersionCodePref.toString().toDouble().toInt()<cloudappversion){
                            // The download is queued before, and independently of, the
                            // install-permission check below.
                            startDownload()

                            //check if we have permission to install apps
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                // If we don't have permission ask permission
                                if (!packageManager.canRequestPackageInstalls()) {
                                    // The package: URI makes the settings screen open directly on
                                    // this app's entry.
                                    val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                                    intent.data = Uri.parse(String.format("package:%s", packageName))
                                    startActivityForResult(intent, REQUEST_CODE)
                                }
                            }

                        }
                    }
                },
                { error ->
                    loader.dismiss()
                    toast(this, "Error in getCloudAppVersion")
                }
            ){

                // Builds the envelope shared by every procedure call here. procName and __procName
                // name the procedure, and ArrayValue holds its positional arguments, none in this
                // case. ArrayKey is first an empty array, then replaced by the second put with a
                // one-element array holding the pro object. The whole object travels as the single
                // form field __requestJsonData.
                override fun getParams(): MutableMap<String,String>{
                    val params = JSONObject()
                    params.put("procName", "rptdata.checkAppversion")
                    params.put("__procName", "rptdata.checkAppversion")
                    var ja = JSONArray().apply {

                    }
                    params.put("ArrayValue", ja)
                    params.put("ArrayKey", JSONArray())
                    val datedata = JSONObject().apply {
                    }
                    // The nested __requestJsonData is an empty object here; importDmsTask is where
                    // it carries company, division, machine and date.
                    params.put("__requestJsonData", datedata)

                    val pro = "rptdata.checkAppversion,\"logdemo\""
                    val proObj = JSONObject()
                    proObj.put("pro", pro)
                    params.put("ArrayKey", JSONArray().put(proObj))

                    return mutableMapOf("__requestJsonData" to params.toString())
                }

                // Volley URL-encodes the getParams map into the body, and this header tells the
                // server to read it as a form.
                override fun getBodyContentType(): String {
                    return "application/x-www-form-urlencoded; charset=UTF-8"
                }
            }
            queue.addToRequestQueue(stringRequest)
        }
        catch (ex: Exception) {
            loader.dismiss()
        }
    }

    /**
     * Asks mobile.ckactivedevice about activationkey, and an empty result shows "Invalid user id".
     * For each returned row, DEVICEKEY must equal activationkey and DEVICEISACTIVE must be Y. Only
     * then does deviceActive become Y, the key go into pref.empdeviceidPref and tryEncrypt run.
     * Because both values are reset first, a failed or mismatching check leaves them at N and
     * empty.
     */
    fun chkIsActiveDevice() {
        deviceActive = "N"
        pref.empdeviceidPref = ""

        try {
            loader.show()

            val _strURL: String = urlApi + "mobiledata/procdata"
            val stringRequest: StringRequest = object: StringRequest(
                Request.Method.POST, _strURL,
                { response ->
                    loader.dismiss()
                    val mapper = ObjectMapper()
                    val jsonArray: List<Map<String, String>> =
                        mapper.readValue(response.toString(), object : TypeReference<List<Map<String, String>>>() {})

                    if (jsonArray != null) {
                        if(jsonArray.size <= 0){
                            SnackBar.info(binding.root, "Invalid user id...", Snackbar.LENGTH_LONG).show()
                        } else {
                            for (obj in jsonArray) {
                                if (obj != null) {
                                    // verify activation key
                                    if (activationkey.equals(obj["DEVICEKEY"].toString())) {

                                        // verify if device is active
                                        if( obj["DEVICEISACTIVE"].toString()=="Y"){
                                            deviceActive = "Y"
                                            pref.empdeviceidPref = obj["DEVICEKEY"].toString()
                                            // The Boolean result is ignored here. If
                                            // authentication has lapsed, tryEncrypt opens the
                                            // prompt, and the prompt's callbacks continue the
                                            // flow.
                                            tryEncrypt()

                                        } else{
                                            SnackBar.info(binding.root, "Device is not active...", Snackbar.LENGTH_LONG).show()
                                        }
                                    }
                                    else{
                                        SnackBar.info(binding.root, "Activation key is already assigned to other user...", Snackbar.LENGTH_LONG).show()
                                    }

                                }
                            }
                        }
                    }
                },

                { error ->
                    loader.dismiss()
                    toast(this, "Error in chkIsActiveDevice")
                }
            ){

                override fun getParams(): MutableMap<String,String>{
                    val procName = "mobile.ckactivedevice"
                    val params = JSONObject()
                    params.put("procName", procName)
                    params.put("__procName", procName)
                    var ja = JSONArray().apply {
                        put(activationkey)
                    }
                    params.put("ArrayValue", ja)
                    params.put("ArrayKey", JSONArray())
                    val datedata = JSONObject().apply {
                    }
                    params.put("__requestJsonData", datedata)

                    val pro = "mobile.ckactivedevice,\"logdemo\""
                    val proObj = JSONObject()
                    proObj.put("pro", pro)
                    params.put("ArrayKey", JSONArray().put(proObj))

                    return mutableMapOf("__requestJsonData" to params.toString())
                }

                override fun getBodyContentType(): String {
                    return "application/x-www-form-urlencoded; charset=UTF-8"
                }
            }
            queue.addToRequestQueue(stringRequest)
        }
        catch (ex: Exception) {
            loader.dismiss()
        }

    }

    /**
     * Fetches attendance through mobile.getempattendance with empcode. Seven preferences are
     * emptied first so that values from an earlier record do not outlive a response lacking them.
     * Each non-empty field of each row is copied into its preference, and some also into fields or
     * the shift view; later rows overwrite earlier ones. A key absent from a row becomes the text
     * "null" through toString, which passes the empty check and is stored.
     */
    private fun getEmpAttendance() {

        try {
            pref.attnDatePref = ""
            pref.attnShiftPref = ""
            pref.machineNoPref = ""
            pref.machineguidPref = ""
            pref.companyguidPref = ""
            pref.divisionguidPref = ""
            pref.employeeguidPref = ""

            loader.show()
            val _strURL: String = urlApi + "mobiledata/procdata"
            val stringRequest: StringRequest = object: StringRequest(
                Request.Method.POST, _strURL,
                { response ->
                    loader.dismiss()
                    val mapper = ObjectMapper()
                    val jsonArray: List<Map<String, String>> =
                        mapper.readValue(response.toString(), object : TypeReference<List<Map<String, String>>>() {})

                    if (jsonArray != null) {
                        // An empty list warns but leaves tvShift empty, so pressing proceed later
                        // repeats the same warning.
                        if(jsonArray.isEmpty()){
                            SnackBar.info(binding.root, "Attendance missing for current Shift...", Snackbar.LENGTH_LONG).show()
                        }
                        for (obj in jsonArray) {
                            if (obj != null) {

                                if (obj["COMPANYGUID"].toString() != "") {
                                    pref.companyguidPref = obj["COMPANYGUID"].toString()
                                }
                                if (obj["DIVISIONGUID"].toString() != "") {
                                    pref.divisionguidPref = obj["DIVISIONGUID"].toString()

                                }
                                if (obj["TRANSACTIONDATE"].toString() != "") {
                                    attendancedate = obj["TRANSACTIONDATE"].toString()
                                    pref.attnDatePref = obj["TRANSACTIONDATE"].toString()
                                }
                                if (obj["EMPLOYEEGUID"].toString() != "") {
                                    employeeGuid = obj["EMPLOYEEGUID"].toString()
                                    pref.employeeguidPref = obj["EMPLOYEEGUID"].toString()
                                }
                                if (obj["SHIFT"].toString() != "") {
                                    binding.tvShift.text = obj["SHIFT"].toString()
                                    pref.attnShiftPref = obj["SHIFT"].toString()
                                }
                                if (obj["MACHINENO"].toString() != "") {
                                    machineno=obj["MACHINENO"].toString()
                                    pref.machineNoPref = obj["MACHINENO"].toString()
                                }
                                if (obj["MACHINEGUID"].toString() != "") {
                                    pref.machineguidPref = obj["MACHINEGUID"].toString()
                                }
                            }
                        }
                    }
                },

                { error ->
                    loader.dismiss()
                    toast(this, "Error in getEmpAttendance")
                }
            ){

                override fun getParams(): MutableMap<String,String>{

                    val procName = "mobile.getempattendance"
                    val params = JSONObject()
                    params.put("procName", procName)
                    params.put("__procName", procName)
                    var ja = JSONArray().apply {
                        put(empcode)
                    }
                    params.put("ArrayValue", ja)
                    params.put("ArrayKey", JSONArray())
                    val datedata = JSONObject().apply {
                    }
                    params.put("__requestJsonData", datedata)

                    val pro = "mobile.getempattendance,\"logdemo\""
                    val proObj = JSONObject()
                    proObj.put("pro", pro)
                    params.put("ArrayKey", JSONArray().put(proObj))

                    return mutableMapOf("__requestJsonData" to params.toString())
                }

                override fun getBodyContentType(): String {
                    return "application/x-www-form-urlencoded; charset=UTF-8"
                }
            }
            queue.addToRequestQueue(stringRequest)
        }
        catch (ex: Exception) {
            loader.dismiss()
        }
    }

    /**
     * Downloads the message master through msg.importmsgmaster, with empcode as argument, and
     * stores it through dbHandler.saveMasterData under type MSGMAST. It also empties the date,
     * shift and machine-number preferences that getEmpAttendance empties.
     */
    private fun importMsgMaster() {

        try {

            pref.attnDatePref = ""
            pref.attnShiftPref = ""
            pref.machineNoPref = ""

            loader.show()
            val _strURL: String = urlApi + "mobiledata/procdata"
            val stringRequest: StringRequest = object: StringRequest(
                Request.Method.POST, _strURL,
                { response ->
                    loader.dismiss()

                    val mapper = ObjectMapper()
                    val jsonArray: List<Map<String, String>> =
                        mapper.readValue(response.toString(), object : TypeReference<List<Map<String, String>>>() {})

                    if (jsonArray != null) {
                        for (obj in jsonArray) {
                            if (obj != null) {
                                // For each row the whole response text, not the row, is saved,
                                // each time under a new 32-character id: a random UUID with its
                                // four hyphens removed. A response with three rows therefore
                                // stores three copies.
                                val randomUuid = UUID.randomUUID().toString()
                                val uid = randomUuid.replace("-", "")
                                var data:String = response.toString()
                                val strSaveData = dbHandler.saveMasterData("MSGMAST", data, uid)
                                // saveMasterData reports problems through its returned text. Any
                                // result containing "error" is shown to the user, and the loop
                                // goes on with the next row.
                                if(strSaveData.contains("error")){
                                    SnackBar.error(binding.root, "Error in saveMsgmast:\n" + strSaveData, Snackbar.LENGTH_LONG).show()
                                }
                            }
                        }
                    }
                },

                { error ->
                    loader.dismiss()
                    toast(this, "Error in importMsgMaster...")
                }
            ){

                override fun getParams(): MutableMap<String,String>{

                    val procName = "msg.importmsgmaster"
                    val params = JSONObject()
                    params.put("procName", procName)
                    params.put("__procName", procName)
                    var ja = JSONArray().apply {
                        put(empcode)
                    }

                    params.put("ArrayValue", ja)
                    params.put("ArrayKey", JSONArray())

                    val datedata = JSONObject().apply {
                    }
                    params.put("__requestJsonData", datedata)

                    val pro = "msg.importmsgmaster,\"logdemo\""
                    val proObj = JSONObject()
                    proObj.put("pro", pro)

                    params.put("ArrayKey", JSONArray().put(proObj))

                    return mutableMapOf("__requestJsonData" to params.toString())
                }

                override fun getBodyContentType(): String {
                    return "application/x-www-form-urlencoded; charset=UTF-8"
                }
            }
            queue.addToRequestQueue(stringRequest)
        }
        catch (ex: Exception) {
            loader.dismiss()
        }
    }
    /**
     * Follows the importMsgMaster flow for msg.importemergencymsg, which is sent no positional
     * arguments; rows are saved under type EMERGENCYMSG.
     */
    private fun importEmergencyMsg() {

        try {

            pref.attnDatePref = ""
            pref.attnShiftPref = ""
            pref.machineNoPref = ""

            loader.show()
            val _strURL: String = urlApi + "mobiledata/procdata"
            val stringRequest: StringRequest = object: StringRequest(
                Request.Method.POST, _strURL,
                { response ->
                    loader.dismiss()
                    val mapper = ObjectMapper()
                    val jsonArray: List<Map<String, String>> =
                        mapper.readValue(response.toString(), object : TypeReference<List<Map<String, String>>>() {})

                    if (jsonArray != null) {
                        for (obj in jsonArray) {
                            if (obj != null) {
                                val randomUuid = UUID.randomUUID().toString()
                                val uid = randomUuid.replace("-", "")
                                var data:String = response.toString()
                                val strSaveData = dbHandler.saveMasterData("EMERGENCYMSG", data, uid)

                                if(strSaveData.contains("error")){
                                    SnackBar.error(binding.root, "Error in saveEmergencymsg:\n" + strSaveData, Snackbar.LENGTH_LONG).show()
                                }
                            }
                        }
                    }
                },

                { error ->
                    loader.dismiss()
                    toast(this, "Error in importEmergencyMsg...")
                }
            ){

                override fun getParams(): MutableMap<String,String>{

                    val procName = "msg.importemergencymsg"
                    val params = JSONObject()
                    params.put("procName", procName)
                    params.put("__procName", procName)
                    var ja = JSONArray().apply {
                    }
                    params.put("ArrayValue", ja)
                    params.put("ArrayKey", JSONArray())

                    val datedata = JSONObject().apply {

                    }
                    params.put("__requestJsonData", datedata)

                    val pro = "msg.importemergencymsg,\"logdemo\""
                    val proObj = JSONObject()
                    proObj.put("pro", pro)

                    params.put("ArrayKey", JSONArray().put(proObj))
                    return mutableMapOf("__requestJsonData" to params.toString())
                }

                override fun getBodyContentType(): String {
                    return "application/x-www-form-urlencoded; charset=UTF-8"
                }
            }
            queue.addToRequestQueue(stringRequest)
        }
        catch (ex: Exception) {
            loader.dismiss()
        }
    }

    /**
     * Calls dms.proctask and saves the response under DMSTASK, once per returned row. Unlike the
     * other calls, it sends both positional arguments and a filled nested __requestJsonData. These
     * are built from roleid, the activation-file guids, and the date and machine number that
     * getEmpAttendance stores.
     */
    fun importDmsTask() {

        try {

            pref.attnDatePref = ""
            pref.attnShiftPref = ""
            pref.machineNoPref = ""

            loader.show()
            val _strURL: String = urlApi + "mobiledata/procdata"
            val stringRequest: StringRequest = object: StringRequest(
                Request.Method.POST, _strURL,
                { response ->
                    loader.dismiss()

                    val mapper = ObjectMapper()
                    val jsonArray: List<Map<String, String>> =
                        mapper.readValue(response.toString(), object : TypeReference<List<Map<String, String>>>() {})

                    if (jsonArray != null) {
                        for (obj in jsonArray) {
                            if (obj != null) {
                                val randomUuid = UUID.randomUUID().toString()
                                val uid = randomUuid.replace("-", "")
                                var data:String = response.toString()
                                val strSaveData = dbHandler.saveMasterData("DMSTASK", data, uid)
                                if(strSaveData.contains("error")){
                                    SnackBar.error(binding.root, "Error in saveActivation:\n" + strSaveData, Snackbar.LENGTH_LONG).show()
                                }
                            }
                        }
                    }
                },

                { error ->
                    loader.dismiss()
                    toast(this, "Error in importMsgMaster...")
                }
            ){

                override fun getParams(): MutableMap<String,String>{

                    val procName = "dms.proctask"
                    val params = JSONObject()
                    params.put("procName", procName)
                    params.put("__procName", procName)
                    // The literals are passed as-is around roleid. roleid is null when the
                    // activation file was not read, and JSONArray.put keeps a null entry.
                    var ja = JSONArray().apply {
                        put("HH")
                        put(roleid)
                        put("0210")
                        put("0226")
                        put("24")
                        put("1337053544")
                    }
                    params.put("ArrayValue", ja)
                    params.put("ArrayKey", JSONArray())

                    // getParams runs when Volley builds the body, not when the request is queued.
                    // So machineno and attendancedate hold whatever the latest getEmpAttendance
                    // response had set by then, or empty strings before any response.
                    // JSONObject.put with a null value removes the key, so a null guid leaves
                    // COMPANYID or DIVISIONID out.
                    val datedata = JSONObject().apply {
                        put("COMPANYID", companyguid)
                        put("DIVISIONID", divisionguid)
                        put("MACHINECODE", machineno)
                        put("TRANSACTIONDATE", attendancedate)
                    }
                    params.put("__requestJsonData", datedata)

                    val pro = "dms.proctask,\"logdemo\""
                    val proObj = JSONObject()
                    proObj.put("pro", pro)

                    params.put("ArrayKey", JSONArray().put(proObj))

                    return mutableMapOf("__requestJsonData" to params.toString())
                }

                override fun getBodyContentType(): String {
                    return "application/x-www-form-urlencoded; charset=UTF-8"
                }
            }
            queue.addToRequestQueue(stringRequest)
        }
        catch (ex: Exception) {
            loader.dismiss()
        }
    }


    /**
     * Tests whether the auth-bound key may be used now by encrypting SECRET_BYTE_ARRAY with
     * AES/CBC/PKCS7, the modes createKey allowed. True means the user authenticated within the
     * last AUTHENTICATION_DURATION_SECONDS. UserNotAuthenticatedException starts authenticate and
     * returns false. A permanently invalidated key gives a toast and false. Both are subclasses of
     * InvalidKeyException, so their catches must stay ahead of it; every other listed exception is
     * rethrown unchecked.
     */
    private fun tryEncrypt(): Boolean {
        try {
            val keyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)
            // createKey in onCreate is what puts a key under this alias. Without it getKey returns
            // null and this cast throws.
            val secretKey: SecretKey = keyStore.getKey(KEY_NAME, null) as SecretKey
            val cipher: Cipher = Cipher.getInstance(
                KeyProperties.KEY_ALGORITHM_AES + "/"
                        + KeyProperties.BLOCK_MODE_CBC + "/"
                        + KeyProperties.ENCRYPTION_PADDING_PKCS7
            )
            // No IV is passed, so the cipher chooses one. With a Keystore key that needs
            // authentication, init is where a lapsed window surfaces as
            // UserNotAuthenticatedException.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey)
            cipher.doFinal(SECRET_BYTE_ARRAY) // Byte Array pass
            return true
        } catch (e: KeyPermanentlyInvalidatedException) {
            Toast.makeText(
                this,
                "Keys are invalidated after created. Retry the purchase\n"
                        + e.message,
                Toast.LENGTH_LONG
            ).show()

            return false
        } catch (e: UserNotAuthenticatedException) {
            authenticate()
            return false
        } catch (e: KeyStoreException) {
            throw java.lang.RuntimeException(e)
        } catch (e: CertificateException) {
            throw java.lang.RuntimeException(e)
        } catch (e: UnrecoverableKeyException) {
            throw java.lang.RuntimeException(e)
        } catch (e: IOException) {
            throw java.lang.RuntimeException(e)
        } catch (e: NoSuchAlgorithmException) {
            throw java.lang.RuntimeException(e)
        } catch (e: InvalidKeyException) {
            throw java.lang.RuntimeException(e)
        } catch (e: NoSuchPaddingException) {
            throw java.lang.RuntimeException(e)
        } catch (e: BadPaddingException) {
            throw java.lang.RuntimeException(e)
        } catch (e: IllegalBlockSizeException) {
            throw java.lang.RuntimeException(e)
        }
    }

    /**
     * Generates an AES key in AndroidKeyStore under KEY_NAME for encrypt and decrypt, limited to
     * CBC with PKCS7 and usable for AUTHENTICATION_DURATION_SECONDS after each user
     * authentication. This needs a secure lock screen, which onCreate checks before calling. Any
     * failure is rethrown as a RuntimeException with a common message and propagates out of
     * onCreate.
     */
    private fun createKey() {
        try {
            // Create a new key
            val keyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)
            val keyGenerator: KeyGenerator = KeyGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore"
            )
            val builder: KeyGenParameterSpec.Builder = KeyGenParameterSpec.Builder(
                KEY_NAME,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setUserAuthenticationRequired(true)
                .setUserAuthenticationValidityDurationSeconds(
                    AUTHENTICATION_DURATION_SECONDS
                )
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
            keyGenerator.init(builder.build())
            keyGenerator.generateKey()
        } catch (e: NoSuchAlgorithmException) {
            throw java.lang.RuntimeException("Failed to create a symmetric key", e)
        } catch (e: NoSuchProviderException) {
            throw java.lang.RuntimeException("Failed to create a symmetric key", e)
        } catch (e: InvalidAlgorithmParameterException) {
            throw java.lang.RuntimeException("Failed to create a symmetric key", e)
        } catch (e: KeyStoreException) {
            throw java.lang.RuntimeException("Failed to create a symmetric key", e)
        } catch (e: CertificateException) {
            throw java.lang.RuntimeException("Failed to create a symmetric key", e)
        } catch (e: IOException) {
            throw java.lang.RuntimeException("Failed to create a symmetric key", e)
        }
    }

    /**
     * Launches the device PIN, pattern or password screen through getResult.
     * createConfirmDeviceCredentialIntent returns null when no secure lock is set, and then
     * nothing happens.
     */
    private fun showAuthenticationScreen() {
        // Create the Confirm Credentials screen. The title and description can be customized;
        // a generic one is shown when they are null
        val intent = mKeyguardManager?.createConfirmDeviceCredentialIntent(null, null)
        if (intent != null) {
            getResult.launch(intent)
        }
    }

    /**
     * Chooses the path by Android version: from P a BiometricPrompt with a negative button, before
     * that the credential screen. Both paths retry tryEncrypt right after success and, if it
     * passes, continue with onBiometricSucceeded or onActivityAuthenticated.
     */
    private fun authenticate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Android P+ prefers BiometricPrompt which can show fingerprint and other forms of auth
            val executor = ContextCompat.getMainExecutor(this)
            val biometricPrompt = BiometricPrompt(this, executor, object : BiometricPrompt.AuthenticationCallback() {
                // Any error, including a tap on the "Use account password" button, which
                // BiometricPrompt reports as an error, falls back to the device-credential screen.
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    showAuthenticationScreen()
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    // Retried at once because the key stays usable for only
                    // AUTHENTICATION_DURATION_SECONDS after authentication.
                    if (tryEncrypt()) {
                        lifecycleScope.launch {
                            onBiometricSucceeded(this@MainActivity)
                        }
                    }
                }

                // A rejected biometric only shows a toast; the prompt stays open for another
                // attempt.
                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    Toast.makeText(applicationContext, "Authentication failed", Toast.LENGTH_SHORT)
                        .show()
                }
            })

            val promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle("Biometric login for Srishti")
                .setSubtitle("Log in using your biometric credential")
                .setNegativeButtonText("Use account password")
                .build()

            biometricPrompt.authenticate(promptInfo)
        } else {
            // On older versions, showing the old Confirm Credentials screen
            showAuthenticationScreen()
        }
    }

    /**
     * Registered during construction, before the activity starts, as registerForActivityResult
     * requires. RESULT_OK from the credential screen leads to the same tryEncrypt retry as the
     * biometric path, then onActivityAuthenticated; any other result shows a toast.
     */
    private val getResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            if (tryEncrypt()) {
                lifecycleScope.launch {
                    onActivityAuthenticated(this@MainActivity)

                }
            }
        } else {
            toast(this, "Authentication failed...")
        }
    }

    /**
     * Fetches the user's menu from rptdata.getmenuitemsbyusr by activationkey and caches the raw
     * response in the private file loadmenu.txt. It then opens the activity named by the first
     * entry whose ISDEFAULTMENU is Y, passing MENUDESC as title and MENUNAME as menutitle. Unlike
     * the other calls, ArrayKey stays an empty array.
     */
    fun loadMenu() {
        if (!isOnline(this)) {
            SnackBar.networkError(binding.root, "Check internet connection...", Snackbar.LENGTH_LONG).show()
            loader.dismiss()
            return
        }

        try {

            val _strURL: String = urlApi + "mobiledata/procdata"
            val stringRequest: StringRequest = object : StringRequest(
                Request.Method.POST, _strURL,
                listener@{ response ->
                    loader.dismiss()
                    // Only the exact text "[]" counts as empty. Anything else is written to
                    // loadmenu.txt before parsing, so a response without a default entry is still
                    // cached.
                    if (response != "[]") {
                        try {
                            val outputStreamWriter =
                                OutputStreamWriter(openFileOutput("loadmenu.txt", MODE_PRIVATE))
                            outputStreamWriter.write(response.toString())
                            outputStreamWriter.close()
                        } catch (e: IOException) {
                            Log.e("Exception in loadMenu", "File write failed: $e")
                        }

                        val mapper = ObjectMapper()
                        // Values are typed Any here and converted with toString. getValue throws
                        // NoSuchElementException when a row lacks MENUNAME, MENUDESC or URLSRC.
                        val jsonArray: List<Map<String, Any>>? =
                            mapper.readValue(response.toString(), object : TypeReference<List<Map<String, Any>>>() {})

                        // Expects at least one entry with ISDEFAULTMENU "Y". If there is none,
                        // it is reported as no menu role defined.
                        val filteredList = jsonArray?.stream()?.filter { hashmap ->
                            hashmap?.get("ISDEFAULTMENU").toString() == "Y"
                        }?.collect(Collectors.toList())
                        if (filteredList.isNullOrEmpty()) {
                            SnackBar.info(binding.root, "Menu role not define...", Snackbar.LENGTH_LONG).show()
                            return@listener
                        }

                        // set menu and set application title
                        val menuname: String = filteredList?.get(0)?.getValue("MENUNAME").toString()
                        val menudesc: String = filteredList?.get(0)?.getValue("MENUDESC").toString()

                        // This local Handler shadows the clock's mHandler field, so onPause does
                        // not cancel this delayed launch, which fires after 200 ms.
                        val mHandler = Handler()
                        mHandler.postDelayed(Runnable {

                            // URLSRC is a simple class name resolved in this package. For example,
                            // "Home" gives com.norledor.swtsrishti.Home. If no such class exists,
                            // a toast tells so and no screen opens.
                            val activityToStart = "com.norledor.swtsrishti." +
                                    filteredList?.get(0)?.getValue("URLSRC")

                            // The full class name is stored even when the lookup below fails.
                            pref.activityNamePref = activityToStart
                            val activityClass = try {
                                Class.forName(activityToStart)
                            } catch (ex: ClassNotFoundException) {
                                toast(this, "Screen not available...")
                                return@Runnable
                            }
                            val intent = Intent(this, activityClass)
                            intent.putExtra("title", menudesc)
                            intent.putExtra("menutitle", menuname)
                            intent.putExtra("fromactivity", "MainActivity")

                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                            startActivity(intent)
                        }, 200)
                    }
                    else {
                        SnackBar.info(binding.root, "Menu role not define...", Snackbar.LENGTH_LONG).show()
                    }
                },

                { error ->
                    loader.dismiss()
                    toast(this, "Error in loadMenu...")
                }
            ) {

                // Sends activationkey as the only positional argument; no pro entry is added to
                // ArrayKey.
                override fun getParams(): MutableMap<String,String>{

                    val procName = "rptdata.getmenuitemsbyusr"
                    val params = JSONObject()
                    params.put("procName", procName)
                    params.put("__procName", procName)

                    var ja = JSONArray().apply {
                        put(activationkey)
                    }
                    params.put("ArrayValue", ja)
                    params.put("ArrayKey", JSONArray())

                    val datedata = JSONObject().apply {
                    }
                    params.put("__requestJsonData", datedata)
                    return mutableMapOf("__requestJsonData" to params.toString())
              }

                override fun getBodyContentType(): String {
                    return "application/x-www-form-urlencoded; charset=UTF-8"
                }
            }
            queue.addToRequestQueue(stringRequest)

        } catch (ex: Exception) {
            loader.dismiss()
            Log.e("Exception in loadMenu", "File write failed: $ex")
        }
    }

}
