/*
 * Immutable record of ten non-null string fields; the data class derives equality, hashing and
 * copy.
 */
package com.norledor.model

data class MessagemasterItem(
    val id: String,
    val msgcode: String,
    val msgdesc: String,
    val msgbody: String,
    val msgtransmissiontype: String,
    val msgnature: String,
    val resptype: String,
    val msgresprequired: String,
    val msgisflash: String,
    val msgevent: String
)
