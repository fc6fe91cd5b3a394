/*
 * Pairs an excavator's name and device key with an employee's code and name.
 */
package com.norledor.model

data class VoiceSelectionItem(
    val excavatorName: String,
    val excavatorDevicekey : String,
    val employeeCode : String,
    val employeeName : String
)
