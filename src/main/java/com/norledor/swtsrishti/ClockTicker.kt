package com.norledor.swtsrishti

import com.norledor.global.GetDeviceInfo
import com.norledor.swtsrishti.databinding.ActivityMaintenanceGeneralBinding

import kotlinx.coroutines.delay

/**
 * Loops forever; only cancellation at delay stops it. Sets a view, so run on main.
 */
suspend fun tickCurrentDate(binding:ActivityMaintenanceGeneralBinding) {
    while (true) {
        binding.tvCurrentdate.text = GetDeviceInfo.getCurrDateTime()
        delay(1000)
    }
}
