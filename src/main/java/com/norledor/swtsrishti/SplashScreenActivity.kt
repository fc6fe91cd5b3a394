/*
 * Shows a splash screen, saves the app's version code and name in preferences, and after three
 * seconds sends the user on. If the activation file exists in app-private storage, it is read
 * whole into a string. A non-empty result opens MainActivity, and anything else opens
 * RegistrationActivity. The splash activity then finishes, so going back cannot return to it.
 */
package com.norledor.swtsrishti

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import com.norledor.global.activationfile
import com.norledor.swtsrishti.databinding.ActivitySplashScreenBinding
import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.InputStreamReader

class SplashScreenActivity : BaseActivity() {
    private lateinit var binding: ActivitySplashScreenBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        pref.appVersionCodePref = commonfun.AppVersion(this@SplashScreenActivity)
        pref.appVersionNamePref = commonfun.apkversionname
        Log.i("<<PackageName>>", "splash--"+pref.appVersionCodePref+"--"+pref.appVersionNamePref)
        var filedata : String? = null
        if(activationfile.toString() != null && activationfile.toString().trim().toString()!="")
        {
            try {
                val fis = openFileInput(activationfile)
                val isr = InputStreamReader(fis)
                val bufferedReader = BufferedReader(isr)
                val sb = StringBuilder()
                var line: String? = null
                // Joins the lines with no separators, so line breaks are lost; later code only
                // checks whether the result is empty.
                while (bufferedReader.readLine().also { line = it } != null) {
                    sb.append(line)
                }
                filedata = sb.toString()
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
        }
        val handler = Handler()
        // The delay is 3000 milliseconds, and the lambda uses filedata as it was read above.
        handler.postDelayed({
            // A non-empty activation file means the device is already registered
            if(filedata !=null && filedata.toString()!="") {
                startActivity(Intent(this@SplashScreenActivity, MainActivity::class.java))
            } else {
                startActivity(Intent(this@SplashScreenActivity, RegistrationActivity::class.java))
            }
            finish()
        }, 3000)
    }
}
