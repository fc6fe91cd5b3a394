/*
 * Immutable record of string fields naming a company, division, machine, start and finish times,
 * actors and status.
 */
package com.norledor.model

/**
 * Every field, timestamps included, is a non-null String, and the generated equals and hashCode
 * use all thirteen values.
 */
data class MaintenanceModel(val id: String, val companyguid: String, val effectivedivisionguid: String,
                            val machineguid: String, val machineno: String, val startdatetime: String,
                            val startedbyguid: String, val finisheddatetime: String, val finishedbyguid: String,
                            val activitytype: String, val sysrowid: String, val machinetag: String,
                            val status: String)
