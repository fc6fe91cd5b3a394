/*
 * A suspend wrapper that reloads machine data through the given activity.
 */
package com.norledor.swtsrishti

suspend fun refreshMachineAfterSave(
    activity: MaintenanceGeneralActivity
) {
    activity.getMachineData()
}
