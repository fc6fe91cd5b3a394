/*
 * Carries one checklist entry: fixed identifying strings plus state that can change after
 * creation.
 */
package com.norledor.model

import android.graphics.Bitmap

/**
 * Only checkedYN and the image fields are var; bitmap starts null.
 */
data class  DmsCheckListRadioModel(val companyguid:String, val machinetagid:String, val groupname:String, val checklistguid:String, val checklistname:String, val tag_desc:String, val checklistserialno:String, var checkedYN:String,
                              var imagePath:String="", var bitmap: Bitmap?=null, var imageFile:String?="",var imagemandatory:String?="",var imgfilefromserver:String?="")

{

}
