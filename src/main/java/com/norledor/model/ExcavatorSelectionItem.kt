/*
 * Immutable record pairing an excavator name with its device key, IMEI and machine GUID.
 */
package com.norledor.model

data class ExcavatorSelectionItem(
        val excavatorName: String,
        val excavatorDevicekey: String,
        val excavatorImei: String,
        val excavatormachineGuid: String
)
