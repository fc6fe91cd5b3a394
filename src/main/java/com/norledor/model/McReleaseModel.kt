/*
 * Immutable seven-field string record for a machine's finished activity; its timestamp stays an
 * unparsed string.
 */
package com.norledor.model

data class McReleaseModel(val id: String, val companyguid: String, val divisionguid: String,
                          val machineguid: String, val machineno: String, val finisheddatetime: String, val activitytype: String)
