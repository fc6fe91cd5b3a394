/*
 * Immutable value holder for one machine's identifiers, all non-null strings.
 */
package com.norledor.model

data class MachineDetailsModel(val employeeTag: String,val machineNo: String, val machineGuid:String, val imeiNo: String,
                               val deviceKey: String, val machinetag: String)
