/*
 * Holds optional excavator identifiers plus mutable type, subList and isExpanded, which count in
 * equals and hashCode, so mutating them changes both.
 */
package com.norledor.model

data class SupervisorExcavatorItem(
    val excavatorName: String? = null,
    val excavatorDevicekay: String? = null,
    val excavatorImei: String? = null,
    val excavatorMachineGuid: String? = null,
    var type: Int = 0,
    var subList: MutableList<TipperChildData> = ArrayList(),
    var isExpanded: Boolean = false
)
