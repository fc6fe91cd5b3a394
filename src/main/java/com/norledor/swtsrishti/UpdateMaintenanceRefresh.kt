/*
 * After a maintenance update, clears the tipper number and reloads machine data.
 */
package com.norledor.swtsrishti

fun DmsNewActivity.refreshAfterMaintenanceUpdate() {
    binding.tipperNo.setText("")
    getMachineData()
}
