/*
 * Unpacks a maintenance model into finalsaveData's arguments, passing its effectivedivisionguid as
 * the division.
 */
package com.norledor.swtsrishti

import com.norledor.model.MaintenanceModel

suspend fun saveFinishedActivity(
    activity: MaintenanceGeneralActivity,
    model: MaintenanceModel
){
    activity.finalsaveData(model.id,model.companyguid,model.effectivedivisionguid,model.machineguid,model.startedbyguid,model.sysrowid)
}
