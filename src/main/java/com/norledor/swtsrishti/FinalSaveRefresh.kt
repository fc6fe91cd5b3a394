package com.norledor.swtsrishti

// Reloads the machine list after the final save
class FinalSaveRefresh(private val activity: BreakdownMaintenanceActivity) {
    suspend operator fun invoke(){
        // Same reload as MessageDataRefresh, through getMachineData.
        activity.getMachineData()
    }
}
