/*
 * Refreshes the activity after a save by reloading machine data.
 */
package com.norledor.swtsrishti

fun DmsNewActivity.saveDataRefresh() {
    getMachineData()
}
