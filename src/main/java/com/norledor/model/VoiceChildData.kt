package com.norledor.model

/**
 * Model class for storing voice data in child function
 */
data class VoiceChildData(
    val employeeCode: String,
    val machineNo: String,
    val excavator: String,
    val tipper: String,
    val employeeTag: String,
    val employeeName: String,
    val deviceKey: String
)
