package com.norledor.swtsrishti

//reload machine data
suspend fun BreakdownMaintenanceActivity.reloadMachineData(){
    // Delegates to getMachineData; callers need a coroutine because this suspends.
    getMachineData()
}
