/*
 * Wraps the injected SharedPreferences in nullable string properties, each bound to one key
 * constant from CommonFunction. Every getter falls back to an empty string when its key has never
 * been written, so callers see "" rather than null for unset values. Every setter opens its own
 * editor and calls apply, so the in-memory value changes at once while the disk write happens in
 * the background, and several assignments in a row are separate, unbatched writes.
 */
package com.norledor.data.storage

import android.content.SharedPreferences
import com.norledor.util.CommonFunction
import javax.inject.Inject

/**
 * The SharedPreferences instance comes from AppModule's singleton provider, so every Prefs
 * instance reads and writes the same MODE_PRIVATE file.
 */
class Prefs @Inject constructor(private val preferences: SharedPreferences) {

    /**
     * Assigning null passes null to putString, which removes the key, so the next read returns the
     * "" default again; the same holds for every property here.
     */
    var companyguidPref: String?
        get() = preferences.getString(CommonFunction.companyguidPref, "")
        set(value) = preferences.edit().putString(CommonFunction.companyguidPref, value).apply()

    var divisionguidPref: String?
        get() = preferences.getString(CommonFunction.divisionguidPref, "")
        set(value) = preferences.edit().putString(CommonFunction.divisionguidPref, value).apply()

    var empdeviceidPref: String?
        get() = preferences.getString(CommonFunction.empdeviceidPref, "")
        set(value) = preferences.edit().putString(CommonFunction.empdeviceidPref, value).apply()

    /**
     * The property name differs from its key: this value is stored under
     * CommonFunction.sharedUUID, so searching for a uuidPref key will not find it.
     */
    var uuidPref: String?
        get() = preferences.getString(CommonFunction.sharedUUID, "")
        set(value) = preferences.edit().putString(CommonFunction.sharedUUID, value).apply()

    /**
     * This and the next three properties use keys with the shared prefix; values are stored
     * exactly as given, with no date or format checking.
     */
    var starttimePref: String?
        get() = preferences.getString(CommonFunction.sharedStartTime, "")
        set(value) = preferences.edit().putString(CommonFunction.sharedStartTime, value).apply()

    var attnDatePref: String?
        get() = preferences.getString(CommonFunction.sharedAttnDate, "")
        set(value) = preferences.edit().putString(CommonFunction.sharedAttnDate, value).apply()
    var attnShiftPref: String?
        get() = preferences.getString(CommonFunction.sharedAttnShift, "")
        set(value) = preferences.edit().putString(CommonFunction.sharedAttnShift, value).apply()
    var machineNoPref: String?
        get() = preferences.getString(CommonFunction.sharedMachineNo, "")
        set(value) = preferences.edit().putString(CommonFunction.sharedMachineNo, value).apply()

    var machineguidPref: String?
        get() = preferences.getString(CommonFunction.machineguidPref, "")
        set(value) = preferences.edit().putString(CommonFunction.machineguidPref, value).apply()
    var activityNamePref: String?
        get() = preferences.getString(CommonFunction.activityNamePref, "")
        set(value) = preferences.edit().putString(CommonFunction.activityNamePref, value).apply()

    /**
     * Version values are kept as strings; the code goes under appVersionPref and the name under
     * appversionNamePref, two constants whose names differ only in casing and suffix.
     */
    var appVersionCodePref: String?
        get() = preferences.getString(CommonFunction.appVersionPref, "")
        set(value) = preferences.edit().putString(CommonFunction.appVersionPref, value).apply()

    var appVersionNamePref: String?
        get() = preferences.getString(CommonFunction.appversionNamePref, "")
        set(value) = preferences.edit().putString(CommonFunction.appversionNamePref, value).apply()
    var employeeguidPref: String?
        get() = preferences.getString(CommonFunction.employeeguidPref, "")
        set(value) = preferences.edit().putString(CommonFunction.employeeguidPref, value).apply()
    var employeecodePref: String?
        get() = preferences.getString(CommonFunction.employeecodePref, "")
        set(value) = preferences.edit().putString(CommonFunction.employeecodePref, value).apply()
    var compCodePref: String?
        get() = preferences.getString(CommonFunction.compCodePref, "")
        set(value) = preferences.edit().putString(CommonFunction.compCodePref, value).apply()
    var usercodePref: String?
        get() = preferences.getString(CommonFunction.usercodePref, "")
        set(value) = preferences.edit().putString(CommonFunction.usercodePref, value).apply()
    /**
     * Stored under activationcrtPref; unlike its neighbours the property name has no Pref suffix.
     */
    var activationcrt: String?
        get() = preferences.getString(CommonFunction.activationcrtPref, "")
        set(value) = preferences.edit().putString(CommonFunction.activationcrtPref, value).apply()
    var employeenamePref: String?
        get() = preferences.getString(CommonFunction.employeenamePref, "")
        set(value) = preferences.edit().putString(CommonFunction.employeenamePref, value).apply()
    /**
     * Stored under the key constant statePref, not a tipper-named key.
     */
    var tipperPageStatePref: String?
        get() = preferences.getString(CommonFunction.statePref, "")
        set(value) = preferences.edit().putString(CommonFunction.statePref, value).apply()


}
