package com.norledor.model

// A heading or a row of the availability board.
data class AvailabilityModel(val title: String)
