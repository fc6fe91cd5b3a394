/*
 * Immutable record of seven non-null strings, the element type of SupervisorExcavatorItem's
 * subList.
 */
package com.norledor.model

data class TipperChildData(val tipperName: String, val excavatorName: String, val devicekey: String, val imei: String, val excavatormachineGuid: String, val employeetag: String, val machineNo: String,)
