/*
 * Linear scan of svarraylist for an exact MACHINENO match; the first hit sets ismachinefound and
 * servicemachineguid, and no match leaves both unchanged.
 */
package com.norledor.swtsrishti

import com.norledor.model.DmsServiceVehicleModel

//search machine number
suspend fun BreakdownMaintenanceActivity.findMachine(input:String){
    for(data: DmsServiceVehicleModel in svarraylist){
        if(data.MACHINENO==input){
            ismachinefound=true
            servicemachineguid=data.MACHINEGUID
            break
        }

    }
}
