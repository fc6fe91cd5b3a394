/*
 * Delegates to the activity's getMachineData, passing nothing and returning nothing.
 */
package com.norledor.swtsrishti

fun refreshMachineData(activity: MaintenanceGeneralActivity)
{
    activity.getMachineData()
}
