/*
 * Classifies the default network as connected, slow or disconnected. Every result goes to the
 * owning screen through a system network callback that is tied to the screen's lifecycle.
 */
package com.norledor.global

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.norledor.swtsrishti.InternetActivity

enum class ConnectionState { CONNECTED, DISCONNECTED, SLOW }

interface ConnectivityListener {
    fun onConnectionState(state: ConnectionState)
}

// Below this downstream bandwidth a connection counts as slow.
private const val SLOW_KBPS = 150

/**
 * Tells the owner (a screen that is a ConnectivityListener) its connection state now and on every
 * change while it lives. Offline, any screen but InternetActivity opens InternetActivity, which
 * blocks the app until the connection returns.
 */
fun checkConnection(owner: LifecycleOwner) {
    // Both casts throw ClassCastException unless the owner is a Context that also implements
    // ConnectivityListener.
    val context = owner as Context
    val listener = owner as ConnectivityListener
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // Network callbacks arrive off the main thread, so every report is posted here; that lets the
    // listener touch views.
    val main = Handler(Looper.getMainLooper())
    fun report() {
        val caps = cm.getNetworkCapabilities(cm.activeNetwork)
        val state = when {
            cm.activeNetworkInfo?.isConnected != true -> ConnectionState.DISCONNECTED
            // Example: 100 kbps gives SLOW, while 150 gives CONNECTED. A reported 0 falls outside
            // 1 until 150 and also counts as CONNECTED.
            caps != null && caps.linkDownstreamBandwidthKbps in 1 until SLOW_KBPS -> ConnectionState.SLOW
            else -> ConnectionState.CONNECTED
        }
        listener.onConnectionState(state)
        // InternetActivity is left out so it does not open another copy of itself while offline.
        if (state == ConnectionState.DISCONNECTED && owner !is InternetActivity) {
            context.startActivity(Intent(context, InternetActivity::class.java))
        }
    }
    val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) { main.post { report() } }
        override fun onLost(network: Network) { main.post { report() } }
        override fun onCapabilitiesChanged(network: Network, caps: NetworkCapabilities) { main.post { report() } }
    }
    // This first report gives the owner a state before any network event arrives.
    main.post { report() }
    cm.registerDefaultNetworkCallback(callback)
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            // Unregistering at destroy stops reports to a finished screen and drops the callback's
            // hold on it.
            cm.unregisterNetworkCallback(callback)
        }
    })
}
