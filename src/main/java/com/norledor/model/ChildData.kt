package com.norledor.model

// A tipper under an excavator row.
data class ChildData(val tipperName: String)
