/*
 * Updates a screen's date-time label every second; the three overloads pass their binding's
 * tvCurrentdate to one private loop.
 */
package com.norledor.swtsrishti

import com.norledor.global.GetDeviceInfo
import android.widget.TextView
import com.norledor.swtsrishti.databinding.ActivityDmsBinding
import com.norledor.swtsrishti.databinding.ActivityDmsNewBinding
import com.norledor.swtsrishti.databinding.ActivityMaintenanceGeneralBinding

import kotlinx.coroutines.delay

suspend fun tickCurrentDate(binding:ActivityMaintenanceGeneralBinding) = tickCurrentDate(binding.tvCurrentdate)
suspend fun tickCurrentDate(binding: ActivityDmsBinding) = tickCurrentDate(binding.tvCurrentdate)
suspend fun tickCurrentDate(binding: ActivityDmsNewBinding) = tickCurrentDate(binding.tvCurrentdate)

private suspend fun tickCurrentDate(clock: TextView) {
    // The loop never ends by itself; only cancelling the calling coroutine, which delay checks,
    // stops it.
    while (true) {
        clock.text = GetDeviceInfo.getCurrDateTime()
        delay(1000)
    }
}
