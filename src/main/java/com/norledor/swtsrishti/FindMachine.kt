/*
 * Marks the activity's machine as found and records its GUID on the first MACHINENO match;
 * otherwise leaves both untouched.
 */
package com.norledor.swtsrishti

fun findMachine(activity: MaintenanceGeneralActivity, input:String)
{
    for (data in activity.svarraylist) {
        if (data.MACHINENO == input) {
            activity.ismachinefound = true
            activity.servicemachineguid = data.MACHINEGUID
            break
        }
    }
}
