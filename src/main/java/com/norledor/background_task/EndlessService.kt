/*
 * Runs as a started foreground service that is never bound. An Actions.START intent shows an
 * ongoing low-importance notification and records STARTED through setServiceState. Actions.STOP
 * removes the notification, stops the service and records STOPPED. The recorded state sits in its
 * own preferences file, apart from what the system is actually running.
 */
package com.norledor.background_task

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.norledor.data.storage.Prefs
import com.norledor.swtsrishti.R
import com.norledor.util.CommonFunction
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Keeps the app running in the foreground while an operator is logged in: started with
 * Actions.START by the screens, stopped with Actions.STOP at logout.
 */
@AndroidEntryPoint(Service::class)
class EndlessService : Hilt_EndlessService() {

    @Inject
    lateinit var pref: Prefs

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        log("onStartCommand " + intent?.action)
        when (intent?.action) {
            Actions.START.name -> startService()
            Actions.STOP.name -> stopService()
        }
        // START_STICKY makes the system restart a killed service with a null intent. Then no
        // branch above matches, so a restart neither calls startForeground nor changes the
        // recorded state.
        return START_STICKY
    }

    private fun startService() {
        // Id 1 is reused, so a second START replaces the same notification instead of adding
        // another.
        startForeground(1, createNotification())
        setServiceState(this, ServiceState.STARTED)
    }

    private fun stopService() {
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
        setServiceState(this, ServiceState.STOPPED)
    }

    private fun createNotification(): Notification {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // Creating a channel whose id already exists does not make a second channel, so this
            // can run on every START.
            manager.createNotificationChannel(
                NotificationChannel(CommonFunction.notificationChannelId, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
            )
        }
        return NotificationCompat.Builder(this, CommonFunction.notificationChannelId)
            .setContentTitle(getString(R.string.app_name))
            .setContentText("Machine " + pref.machineNoPref)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setOngoing(true)
            .build()
    }
}
