package com.norledor.swtsrishti

import com.norledor.global.GetDeviceInfo
import com.norledor.swtsrishti.databinding.ActivityMaintenanceGeneralBinding
import kotlinx.coroutines.delay

/**
 * Loops until the calling coroutine is cancelled, refreshing the shown time every second.
 */
suspend fun BreakdownMaintenanceActivity.updateCurrentDate(binding: ActivityMaintenanceGeneralBinding) {
    while (true) {
        binding.tvCurrentdate.setText(GetDeviceInfo.getCurrDateTime())
        delay(1000)
    }
}
