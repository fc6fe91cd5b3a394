/*
 * Holds five non-null strings (ob, coal, aost, todayob, avgob) as text, not numbers.
 */
package com.norledor.model

data class KmrHmrItem(
    val ob: String,
    val coal: String,
    val aost: String,
    val todayob: String,
    val avgob: String
)
