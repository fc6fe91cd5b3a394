/*
 * A suspend wrapper that hands tipper and excavator detail loading to the activity.
 */
package com.norledor.swtsrishti

suspend fun refreshTipperExcavatorAfterMachine(
    activity: MaintenanceGeneralActivity
) {
    activity.getTipperExcavatorDetails()
}
