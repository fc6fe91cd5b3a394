/*
 * Holds app-wide settings and small UI helpers as top-level values. They are set up in declaration
 * order when this file's values are first read, so settings must stay above the properties that
 * read it.
 */
package com.norledor.global

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import java.util.Properties

/**
 * The server's and the broker's addresses, read once from settings.properties shipped with the app.
 */
private val settings = Properties().apply {
    // The name resolves relative to this class's package. If the resource is missing, the load is
    // skipped and each getProperty below returns its default.
    ConnectionState::class.java.getResourceAsStream("settings.properties")?.use { load(it) }
}

// The private file that holds the activation JSON once the device is registered.
val activationfile = "activation.txt"

// The API base, ending in "/".
val urlApi: String = settings.getProperty("urlApi", "")
val downloadapkUrl: String = urlApi + "apk/Srishti.apk"

val mqttHost: String = settings.getProperty("mqttHost", "")
val mqttTopic: String = settings.getProperty("mqttTopic", "")
val mqttUserName: String = settings.getProperty("mqttUserName", "")
val mqttPassword: String = settings.getProperty("mqttPassword", "")

fun isOnline(context: Context): Boolean {
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // False both when there is no active network and when the active one is not connected.
    return cm.activeNetworkInfo?.isConnected == true
}

fun toast(context: Context, msg: String) {
    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
}

fun hideSoftKeyBoard(context: Context, view: View) {
    val imm = context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * The service package has its own log with a different tag; the import decides which one a file
 * gets.
 */
fun log(msg: String) {
    Log.d("Srishti", msg)
}
