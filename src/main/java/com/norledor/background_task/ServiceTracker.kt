/*
 * Stores the service's last state as its enum name in a private preferences file, and
 * getServiceState reads it back.
 */
package com.norledor.background_task

import android.content.Context
import android.util.Log

enum class Actions { START, STOP }

enum class ServiceState { STARTED, STOPPED }

private const val name = "ENDLESS_SERVICE_KEY"
private const val key = "ENDLESS_SERVICE_STATE"

fun setServiceState(context: Context, state: ServiceState) {
    context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, state.name).apply()
}

fun getServiceState(context: Context): ServiceState {
    val value = context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, ServiceState.STOPPED.name)
    // Gives STOPPED until the first write. valueOf throws if the stored text is not a ServiceState
    // name.
    return ServiceState.valueOf(value!!)
}

fun log(msg: String) {
    Log.d("ENDLESS-SERVICE", msg)
}
