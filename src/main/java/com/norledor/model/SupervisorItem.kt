/*
 * Immutable record of five non-null strings linking an excavator and a tipper.
 */
package com.norledor.model

data class SupervisorItem(
    val excavator: String,
    val tipper: String,
    val devicekey: String,
    val imei: String,
    val machineGuid: String
)
