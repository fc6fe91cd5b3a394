package com.norledor.swtsrishti

import com.norledor.model.MaintenanceModel

// Saves the finished maintenance activity for the chosen model
class OnClickFinishTask(private val activity: BreakdownMaintenanceActivity,private val model: MaintenanceModel) {
    suspend operator fun invoke(){
        // Passes effectivedivisionguid as the division, in finalsaveData's parameter order.
        activity.finalsaveData(model.id,model.companyguid,model.effectivedivisionguid,model.machineguid,model.startedbyguid,model.sysrowid,model.machineno)
    }
}
