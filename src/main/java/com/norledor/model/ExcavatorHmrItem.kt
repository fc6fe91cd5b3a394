/*
 * Immutable record of target, trips and efficiency, all held as text rather than numbers.
 */
package com.norledor.model

data class ExcavatorHmrItem(val target: String, val trips: String, val efficiency: String)
