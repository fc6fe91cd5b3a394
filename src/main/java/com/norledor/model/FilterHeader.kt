package com.norledor.model

// A group heading of the DMS checklist.
data class FilterHeader(val title: String)
