package com.norledor.swtsrishti

// Loads the tipper/excavator details after the machine data has arrived
class MachineDataTipperRefresh(private val activity: BreakdownMaintenanceActivity) {
    suspend operator fun invoke(){
        // Runs only when the caller invokes it after machine data arrives.
        activity.getTipperExcavatorDetails()
    }
}
