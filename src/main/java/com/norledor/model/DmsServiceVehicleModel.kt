/*
 * Read-only vehicle identifier strings; as a data class, equality and hashing cover all nine
 * fields.
 */
package com.norledor.model

data class DmsServiceVehicleModel(val MACHINEGUID:String, val MACHINENO:String, val DOORNO:String,
                                  val REGISTRATIONNO:String, val MACHINEMODEL:String, val ENGINENO:String,val CHASSISNO:String,val GPSID:String,val MACHINETAG:String)
{
}
