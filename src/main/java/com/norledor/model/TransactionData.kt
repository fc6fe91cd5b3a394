/*
 * Holds one transaction as six immutable strings, with value-based equality from the data class.
 */
package com.norledor.model

data class TransactionData(
    val KEY_ID: String,
    val KEY_ACTIVITYNAME: String,
    val KEY_STARTDATETIME: String,
    val KEY_STOPDATETIME: String,
    val KEY_DEVICEID: String,
    val KEY_TRANSACTIONDATA: String
)
