/*
 * Keeps two SQLite tables through SQLiteOpenHelper: MASTERINFO, which holds one text payload per
 * TABLENAME key, and TRANSACTIONDATA, which holds activity records keyed by ID. onCreate builds
 * both tables when the database file is first made, and every other method takes its own handle
 * from writableDatabase. Writers report failure as a string starting with "error-> " instead of
 * throwing. Readers return a string, null or a list of TransactionData. The write methods close
 * the database after a successful write, so the next call reopens it through the helper.
 */
package com.norledor.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import com.norledor.model.TransactionData

/**
 * The helper always uses the fixed DATABASE_NAME and DATABASE_VERSION from the companion, so every
 * instance opens the same file.
 */
class DatabaseHandlerBackup(context: Context, factory: SQLiteDatabase.CursorFactory?) :
    SQLiteOpenHelper(context, DATABASE_NAME, factory, DATABASE_VERSION) {
    /**
     * Runs when the database file is first created; IF NOT EXISTS in both statements keeps them
     * harmless against a file that already holds the tables.
     */
    override fun onCreate(db: SQLiteDatabase) {

        // Creating Tables
        val CREATE_MASTERINFO_TABLE =
            ("CREATE TABLE IF NOT EXISTS $TABLE_MASTERINFO($KEY_TABLENAME TEXT ,$KEY_TABLEDATA TEXT ," +
                    "$KEY_ID TEXT)")
        db.execSQL(CREATE_MASTERINFO_TABLE)


        // Every column is TEXT with no key or constraint, so nothing stops two rows sharing one
        // ID; calling saveTransactionData twice in mode "A" with one uid stores both.
        val CREATE_TRANSACTIONDATA_TABLE =
            ("CREATE TABLE IF NOT EXISTS $TABLE_TRANSACTIONDATA(" +
                    "$KEY_ID TEXT ," +
                    "$KEY_ACTIVITYNAME TEXT ," +
                    "$KEY_STARTDATETIME TEXT ," +
                    "$KEY_STOPDATETIME TEXT ," +
                    "$KEY_DEVICEID TEXT ," +
                    "$KEY_TRANSACTIONDATA TEXT)")
        db.execSQL(CREATE_TRANSACTIONDATA_TABLE)

    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        TODO("Not yet implemented")
    }

    /**
     * Replaces the payload stored under strTableName: the delete removes any row with that name
     * before the insert, so the table holds at most one row per name written here. For example,
     * saving under "MSGMAST" twice leaves only the second payload. Returns "" when no exception
     * occurs and "error-> " plus the exception message otherwise.
     */
    fun saveMasterData(strTableName: String, strTableData: String?, strid: String?): String {
        val strReturn = ""
        try {
            val db = this.writableDatabase
            val values = ContentValues()
            values.put(KEY_TABLENAME, strTableName)
            values.put(KEY_TABLEDATA, strTableData)
            values.put(KEY_ID, strid)
            db.delete(TABLE_MASTERINFO, "$KEY_TABLENAME=? ", arrayOf(strTableName))
            db.insert(TABLE_MASTERINFO, null, values) // Inserting
            db.close()
        } catch (e: Exception) {
            // Error in between database transaction
            return "error-> " + e.message
        }
        return strReturn
    }

    /**
     * strmode picks the write: "A" inserts a new row, and "M" updates every row whose ID equals
     * uid with all six values. Any other mode writes nothing and still returns "", the same value
     * as a successful write.
     */
    fun saveTransactionData(
        uid: String,
        activityname: String,
        startdatetime: String,
        stopdatetime: String,
        deviceid: String,
        transdata: String,
        strmode: String
    ): String {
        var strReturn = ""
        try {


            val values = ContentValues()
            values.put(KEY_ID, uid)
            values.put(KEY_ACTIVITYNAME, activityname)
            values.put(KEY_STARTDATETIME, startdatetime)
            values.put(KEY_STOPDATETIME, stopdatetime)
            values.put(KEY_DEVICEID, deviceid)
            values.put(KEY_TRANSACTIONDATA, transdata)
            val db = this.writableDatabase
            if (strmode == "A")
                db.insert(TABLE_TRANSACTIONDATA, null, values)
            if (strmode == "M")
                db.update(TABLE_TRANSACTIONDATA, values, "$KEY_ID = ?", arrayOf(uid))

            db.close()
        } catch (e: Exception) {
            // Error in between database transaction
            strReturn = "error-> " + e.message
        }
        return strReturn
    }


    /**
     * Runs the given text unchanged through execSQL, which takes a single statement that returns
     * no rows, then closes the database.
     */
    fun deleteByQuery(query: String?) {
        val db = this.writableDatabase
        db.execSQL(query)
        db.close()
    }

    // Return Value as Comma(,) separated string
    fun fnReturnValue(Field: String, Table: String, Condition: String): String {
        var strResult = ""
        // Field, Table and Condition are pasted into the SELECT text as given, so Condition must
        // be a complete SQL expression such as ID='7'.
        val selectQuery = "SELECT $Field FROM $Table WHERE $Condition"
        val db = this.writableDatabase
        try {
            db.rawQuery(selectQuery, null).use { cursor ->
                if (cursor.moveToFirst()) {
                    do {
                        // Only column 0 is read, and every value is followed by a comma, so two
                        // rows "a" and "b" give "a,b," with a trailing comma.
                        strResult += cursor.getString(0) + ","
                    } while (cursor.moveToNext())
                    db.close()
                    return strResult
                }
            }
            // Reached when the query returns no rows; this is the same empty string returned after
            // an exception.
            return ""
        } catch (e: Exception) {
            Log.e("fnReturnvalue", e.toString())
            db.close()
            return ""
        }
    }

    /**
     * Reads every TRANSACTIONDATA row into a new list, so an empty table yields an empty list.
     * moveToNext starts from before the first row, so the loop visits each row once.
     */
    fun listOfTransactionInfo(): ArrayList<TransactionData> {
        val db = this.writableDatabase
        val cursor = db.rawQuery("select * from $TABLE_TRANSACTIONDATA", null)
        val transactionList = ArrayList<TransactionData>()
        if (cursor.count > 0)
            while (cursor.moveToNext()) {
                // Columns are found by name, so the order of columns in the table does not matter
                // here.
                val id: String = cursor.getString(cursor.getColumnIndex(KEY_ID))
                val activityName: String = cursor.getString(cursor.getColumnIndex(KEY_ACTIVITYNAME))
                val startDateTime: String = cursor.getString(cursor.getColumnIndex(KEY_STARTDATETIME))
                val stopDateTime: String = cursor.getString(cursor.getColumnIndex(KEY_STOPDATETIME))
                val deviceId: String = cursor.getString(cursor.getColumnIndex(KEY_DEVICEID))
                val transactionData: String = cursor.getString(cursor.getColumnIndex(KEY_TRANSACTIONDATA))

                val userInfo =
                    TransactionData(id, activityName, startDateTime, stopDateTime, deviceId, transactionData)
                transactionList.add(userInfo)
            }
        cursor.close()
        return transactionList
    }

    /**
     * Returns the TABLEDATA stored under MSGMAST, or null when no such row exists; if several rows
     * match, the loop keeps the last one read.
     */
    fun messageMasterInfo(): String? {
        var jsonArray: String? = null
        val db = this.writableDatabase
        val cursor = db.rawQuery("select TABLEDATA from $TABLE_MASTERINFO where $KEY_TABLENAME='MSGMAST'", null)
        if (cursor.count > 0)
            while (cursor.moveToNext()) {
                jsonArray = cursor.getString(cursor.getColumnIndex(KEY_TABLEDATA))
            }
        cursor.close()
        return jsonArray
    }

    /**
     * Does the same lookup for DMSTASK, but the !! turns the no-row case into a
     * NullPointerException, so a DMSTASK row must be saved first.
     */
    fun messageDmsTask(): String {
        var jsonArray: String? = null
        val db = this.writableDatabase
        val cursor = db.rawQuery("select TABLEDATA from $TABLE_MASTERINFO where $KEY_TABLENAME='DMSTASK'", null)
        if (cursor.count > 0)
            while (cursor.moveToNext()) {
                jsonArray = cursor.getString(cursor.getColumnIndex(KEY_TABLEDATA))
            }
        cursor.close()
        return jsonArray!!
    }

    /**
     * Does the same lookup for the EMERGENCYMSG row and returns null when it is absent.
     */
    fun inchargeDeviceKeyInfo(): String? {
        var jsonArray: String? = null
        val db = this.writableDatabase
        val cursor = db.rawQuery("select TABLEDATA from $TABLE_MASTERINFO where $KEY_TABLENAME='EMERGENCYMSG'", null)
        if (cursor.count > 0)
            while (cursor.moveToNext()) {
                jsonArray = cursor.getString(cursor.getColumnIndex(KEY_TABLEDATA))
            }
        cursor.close()
        return jsonArray
    }

    /**
     * These names are shared by the SQL in this class; the MASTERINFO names are private, and
     * TABLE_TRANSACTIONDATA and the column names after it are public. The table and its payload
     * column both use the text TRANSACTIONDATA, which SQLite accepts because one names a table and
     * the other a column.
     */
    companion object {
        // Database Name
        private val DATABASE_NAME = "DB_SQLite_Srishti.sqlite"

        // Database Version
        private val DATABASE_VERSION = 1

        // Master Info
        private const val TABLE_MASTERINFO = "MASTERINFO"
        private const val KEY_TABLENAME = "TABLENAME"
        private const val KEY_TABLEDATA = "TABLEDATA"
        /**
         * This is the ID column of both tables.
         */
        private const val KEY_ID = "ID"

        // TransactionData
        val TABLE_TRANSACTIONDATA = "TRANSACTIONDATA"

        val KEY_ACTIVITYNAME = "ACTIVITYNAME"
        val KEY_STARTDATETIME = "STARTDATETIME"
        val KEY_STOPDATETIME = "STOPDATETIME"
        val KEY_DEVICEID = "DEVICEID"
        val KEY_TRANSACTIONDATA = "TRANSACTIONDATA"
    }
}
