/*
 * Immutable record of one employee's five string fields; equality compares all five.
 */
package com.norledor.model

data class EmployeeModel(
    val employeecode: String,
    val employeeguid: String,
    val employeetag: String,
    val employeename: String,
    val occupationguid: String
)
