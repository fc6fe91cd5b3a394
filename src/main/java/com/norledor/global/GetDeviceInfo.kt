/*
 * Formats the current time with Locale.US, so the digits stay Western whatever the device
 * language. It also returns the activation key as the device identity and plays a scan beep.
 */
package com.norledor.global

import android.media.AudioManager
import android.media.ToneGenerator
import com.norledor.util.CommonFunction
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object GetDeviceInfo {
    // Display and record date-time, e.g. 15/12/2026 23:16:39
    fun getCurrDateTime(): String = SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US).format(Date())

    // Compact date-time: yyyyMMddHHmmss, so that characters 8 to 13 are HHmmss.
    fun getDateTime(): String = SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(Date())

    fun getCurrDate(): String = SimpleDateFormat("dd/MM/yyyy", Locale.US).format(Date())

    // The device is known to the server by its activation key.
    fun getDeviceId(): String = CommonFunction.regndeviceid

    /**
     * Returns the same activation key as getDeviceId.
     */
    fun getPhoneIMEI(): String = CommonFunction.regndeviceid

    // The short confirmation tone after a scan.
    fun playTone() {
        // 100 is the generator's maximum volume; the beep lasts 150 ms.
        ToneGenerator(AudioManager.STREAM_NOTIFICATION, 100).startTone(ToneGenerator.TONE_PROP_BEEP, 150)
    }
}
