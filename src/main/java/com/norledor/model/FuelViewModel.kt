/*
 * Plain immutable data class, not an Android ViewModel, carrying an employee tag and machine
 * identifiers.
 */
package com.norledor.model

data class FuelViewModel(
    val employeeTag: String,
    val machineNo: String,
    val machineGuid: String,
    val imeiNo: String,
    val deviceKey: String
)
