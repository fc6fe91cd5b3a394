/*
 * Turns checklist answers into DMSACTIVITY records and places them under "value" in the shared
 * CommonFunction.jsonObjectvalue. That object is then passed to finalsaveData inside a coroutine.
 */
package com.norledor.swtsrishti

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.norledor.model.DmsCheckListRadioModel
import com.norledor.util.CommonFunction
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * The shared CommonFunction.jsonArray is emptied first, so only this checklist's rows are sent.
 */
fun DmsNewActivity.sendDmsListData(input: MutableList<DmsCheckListRadioModel>) {
    // One DMSACTIVITY row per checklist entry, collected into the shared array
    CommonFunction.jsonArray = JSONArray()
    for (data in input) {
        val params2 = JSONObject()
        params2.put("tableName", "DMSACTIVITY")
        // Id and Maintenenceguid both carry maintenanceModel.id, which ties each activity row to
        // the current maintenance record.
        params2.put("Id", maintenanceModel.id)
        params2.put("Companyguid", maintenanceModel.companyguid)
        params2.put("Divisionguid", maintenanceModel.effectivedivisionguid)
        params2.put("Maintenenceguid", maintenanceModel.id)
        params2.put("Sysrowid", "")
        params2.put("Username", commonfun.empname)
        // Mode "A" is used for these rows, while UpdateMaintenanceRequest sends "M".
        params2.put("Operationmode", "A")
        params2.put("issession", false)
        params2.put("b4MainSave", "proc_dmsactivity_b4_save")
        params2.put("afterMainSave", "")
        params2.put("tblsync", "N")
        // In a string template, a null checklistguid becomes the text "null".
        params2.put("Checklistguid", "${data.checklistguid}")
        params2.put("Checked", data.checkedYN)
        params2.put("imageFile", data.imageFile)
        CommonFunction.jsonArray.put(params2)

    }

    // JSONObject.put replaces any earlier "value" entry, so only this call's array goes with the
    // shared object.
    CommonFunction.jsonObjectvalue.put("value", CommonFunction.jsonArray)
    Log.e("jsonObjectvalue", "${CommonFunction.jsonObjectvalue}")
    // lifecycleScope ties the save to the activity, so the coroutine is cancelled when the
    // activity's lifecycle is destroyed.
    lifecycleScope.launch {
        finalsaveData(CommonFunction.jsonObjectvalue)
    }
}
