/*
 * Scans svarraylist for the first item whose MACHINENO equals input, setting ismachinefound and
 * servicemachineguid.
 */
package com.norledor.swtsrishti

fun DmsNewActivity.matchServiceMachine(input: String) {
    for (item in svarraylist) {
        if (item.MACHINENO == input) {
            ismachinefound = true
            servicemachineguid = item.MACHINEGUID;
            break;
        }
    }
}
