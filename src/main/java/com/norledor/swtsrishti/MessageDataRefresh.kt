package com.norledor.swtsrishti

// Reloads the machine list after a message has been sent
class MessageDataRefresh(private val activity: BreakdownMaintenanceActivity) {
    suspend operator fun invoke(){
        // Same reload as FinalSaveRefresh, through getMachineData.
        activity.getMachineData()
    }
}
