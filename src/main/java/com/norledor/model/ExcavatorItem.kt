/*
 * Expandable row with an excavator name, an Int type, mutable ChildData children and an expanded
 * flag; all four count in equality.
 */
package com.norledor.model

data class ExcavatorItem(
    val excavatorName: String? = null,
    var type: Int = 0,
    var subList: MutableList<ChildData> = mutableListOf(),
    var isExpanded: Boolean = false // Track expansion state
)
