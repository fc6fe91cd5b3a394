/*
 * Delegates to the activity's getTipperExcavatorDetails, passing nothing and returning nothing.
 */
package com.norledor.swtsrishti

fun loadTipperExcavatorDetails(activity: MaintenanceGeneralActivity)
{
    activity.getTipperExcavatorDetails()
}
