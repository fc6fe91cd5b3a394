/*
 * Holds a required name and a vehicle that may be null.
 */
package com.norledor.model

data class ItemsTipperModel(
    val name: String,
    val vehicle: String?,
)
