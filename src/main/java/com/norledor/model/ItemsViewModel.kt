package com.norledor.model

// One message of the fixed Non Schedule list.
data class ItemsViewModel(val text: String)
