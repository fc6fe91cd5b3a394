/*
 * Keeps local data in three SQLite tables: MASTERINFO holds one text payload per table name,
 * TRANSACTIONDATA holds activity records tagged with an ID, and MSG_STATUS logs shift, machine and
 * page entries per calendar day. Writes go through saveMasterData, saveTransactionData and
 * insertOrUpdateRecord, and reads through the list and lookup methods. Most methods open the
 * connection, do one job and close it, so the helper carries no state between calls beyond
 * SQLiteOpenHelper's own. onCreate and onUpgrade must stay in step, because onUpgrade reruns
 * onCreate.
 */
package com.norledor.db

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import com.norledor.model.TransactionData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * AppModule passes a null factory, so cursors come from SQLite's default factory.
 */
class DatabaseHandler(context: Context, factory: SQLiteDatabase.CursorFactory?) : SQLiteOpenHelper(context, DATABASE_NAME, factory,
    DATABASE_VERSION){

    /**
     * Column names of MASTERINFO; KEY_ID also names the ID column of TRANSACTIONDATA, which
     * saveTransactionData and listOfTransactionInfo rely on.
     */
    private val KEY_TABLENAME = "TABLENAME"
    private val KEY_TABLEDATA = "TABLEDATA"
    private val KEY_ID = "ID"
    companion object {
        private const val TABLE_MASTERINFO = "MASTERINFO"
        private const val TABLE_NAME_MSG_STATUS = "MSG_STATUS"

        // ✅ Columns for MSG_STATUS table
        private const val COL_SHIFT = "shift"
        private const val COL_DATE = "date"
        private const val COL_MACHINENO = "machineno"
        private const val COL_PAGE = "page"
        private val DATABASE_NAME = "DB_SQLite_Srishti.sqlite"
        /**
         * Raising this number makes SQLiteOpenHelper call onUpgrade with the stored old version on
         * the next open.
         */
        private val DATABASE_VERSION = 2


        val TABLE_TRANSACTIONDATA = "TRANSACTIONDATA"

        // ✅ Keys for TRANSACTIONDATA table
        val KEY_ACTIVITYNAME = "ACTIVITYNAME"
        val KEY_STARTDATETIME = "STARTDATETIME"
        val KEY_STOPDATETIME = "STOPDATETIME"
        val KEY_DEVICEID = "DEVICEID"
        val KEY_TRANSACTIONDATA = "TRANSACTIONDATA"

    }
override fun onCreate(db: SQLiteDatabase) {
    // ✅ CREATE MASTERINFO TABLE
    val CREATE_MASTERINFO_TABLE =
        "CREATE TABLE IF NOT EXISTS MASTERINFO(" +
                "TABLENAME TEXT ," +
                "TABLEDATA TEXT ," +
                "ID TEXT)"
    db.execSQL(CREATE_MASTERINFO_TABLE)

    // ✅ CREATE TRANSACTIONDATA TABLE
    val CREATE_TRANSACTIONDATA_TABLE =
        "CREATE TABLE IF NOT EXISTS $TABLE_TRANSACTIONDATA(" +
                "ID TEXT ," +
                "$KEY_ACTIVITYNAME TEXT ," +
                "$KEY_STARTDATETIME TEXT ," +
                "$KEY_STOPDATETIME TEXT ," +
                "$KEY_DEVICEID TEXT ," +
                "$KEY_TRANSACTIONDATA TEXT" +
                ")"
    db.execSQL(CREATE_TRANSACTIONDATA_TABLE)

    // ✅ CREATE MSG_STATUS TABLE
    val createTableQuery = """
        CREATE TABLE MSG_STATUS (
            shift TEXT NOT NULL,
            date INTEGER NOT NULL,
            machineno TEXT NOT NULL,
            page TEXT NOT NULL
        )
    """.trimIndent()

    // Without IF NOT EXISTS, this statement throws when MSG_STATUS is already present, after the
    // two tables above have been ensured.
    db.execSQL(createTableQuery)
}

    /**
     * Replaces the row for strTableName by deleting any existing row with that name and inserting
     * the new one, so while only this method writes MASTERINFO there is at most one row per name.
     * Returns "" when no exception occurs and "error-> " plus the exception message otherwise.
     */
    fun saveMasterData(strTableName: String, strTableData: String?, strid: String?): String {
        var strReturn = ""
        try {
            val db = writableDatabase
            val values = ContentValues()
            values.put(KEY_TABLENAME, strTableName)
            values.put(KEY_TABLEDATA, strTableData)
            values.put(KEY_ID, strid)
            db.delete(TABLE_MASTERINFO, "TABLENAME=?", arrayOf(strTableName))
            db.insert(TABLE_MASTERINFO, null, values)
            db.close()
            // Stopping database connection
        } catch (e: Exception) {
            strReturn = "error-> " + e.message
        }

        return strReturn
    }



    /**
     * strmode is compared case-sensitively: "A" inserts a new row and "M" updates every row whose
     * ID equals uid with all six values; any other mode writes nothing yet still returns "". The
     * table has no key constraint, so two "A" calls with one uid store two rows, and a later "M"
     * updates both.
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
            if (strmode.equals("A")) {
                db.insert(TABLE_TRANSACTIONDATA, null, values)
            }
            if (strmode.equals("M")) {
                db.update(
                    TABLE_TRANSACTIONDATA,
                    values, KEY_ID + " = ?", arrayOf(uid)
                )
            }
            db.close() // Stopping database connection
        } catch (e: Exception) {
            strReturn = "error-> " + e.message
        }

        return strReturn
    }

    /**
     * Runs the given SQL text unchanged through execSQL and then closes the connection; nothing
     * restricts it to DELETE statements, and exceptions propagate to the caller.
     */
    fun deleteByQuery(query: String?){
        val db = this.writableDatabase
        db.execSQL(query)
        db.close()

    }

    /**
     * Builds SELECT Field FROM Table WHERE Condition by concatenation, so Condition must be
     * complete SQL with literals already quoted. It returns the first column of every matching
     * row, each followed by a comma: rows "7" and "9" give "7,9,", no rows give "", and a NULL
     * cell adds "null," because Kotlin concatenation renders null that way. Any exception is
     * logged and also yields "".
     */
    fun fnReturnValue(Field: String, Table: String, Condition: String): String {
        var strResult = ""
        val selectQuery = "SELECT " + Field + " FROM " + Table + " WHERE " + Condition
        val db = this.writableDatabase
        try {
            db.rawQuery(selectQuery, null).use { cursor ->
                if (cursor.moveToFirst()) {
                    do {
                        strResult = strResult + cursor.getString(0) + ","
                    } while (cursor.moveToNext())
                    db.close()
                }
            }
        } catch (e: Exception) {
            Log.e("fnReturnvalue", e.toString())
            strResult = ""
            db.close()
        }

        return strResult
    }

    /**
     * Reads every TRANSACTIONDATA row, in no specified order, into TransactionData objects built
     * from ID, activity name, start, stop, device ID and payload in that order; an empty table
     * gives an empty list.
     */
    fun listOfTransactionInfo(): ArrayList<TransactionData> {
        val database = this.writableDatabase
        val dataCursor = database.rawQuery("select * from $TABLE_TRANSACTIONDATA", null)
        val infoObject = ArrayList<TransactionData>()
        if (dataCursor.count > 0) { // if table having value
            while (dataCursor.moveToNext()) { // iterate through each row
                val id = dataCursor.getString(dataCursor.getColumnIndex(KEY_ID))
                val activity = dataCursor.getString(dataCursor.getColumnIndex(KEY_ACTIVITYNAME))
                val startdatetime = dataCursor.getString(dataCursor.getColumnIndex(KEY_STARTDATETIME))
                val stopdatetime = dataCursor.getString(dataCursor.getColumnIndex(KEY_STOPDATETIME))
                val deviceid = dataCursor.getString(dataCursor.getColumnIndex(KEY_DEVICEID))
                val transdata = dataCursor.getString(dataCursor.getColumnIndex(KEY_TRANSACTIONDATA))

                val userInfo =
                    TransactionData(id,
                        activity,
                        startdatetime,
                        stopdatetime,
                        deviceid,
                        transdata)
                infoObject.add(userInfo)
            }
        }

        dataCursor.close()
        return infoObject
    }


    /**
     * Returns the TABLEDATA text saved under MSGMAST, or null when no such row exists; if several
     * rows match, the loop keeps the last one read.
     */
    fun messageMasterInfo(): String? {
        val database = this.writableDatabase
        val dataCursor = database.rawQuery("select TABLEDATA from MASTERINFO where TABLENAME='MSGMAST'", null)
        var jsonArray: String? = null
        if (dataCursor.count > 0) { // if table having value
            while (dataCursor.moveToNext()) { // iterate through each row
                val tableData = dataCursor.getString(dataCursor.getColumnIndex(KEY_TABLEDATA))

                jsonArray = tableData
            }
        }

        dataCursor.close()
        return jsonArray
    }

    /**
     * Same lookup for DMSTASK, but non-null: with no DMSTASK row, or a NULL TABLEDATA, the !!
     * throws NullPointerException, so that row must be saved through saveMasterData before this is
     * called.
     */
    fun messageDmsTask(): String {
        val database = this.writableDatabase
        val dataCursor = database.rawQuery("select TABLEDATA from MASTERINFO where TABLENAME='DMSTASK'", null)
        var jsonArray: String? = null
        if (dataCursor.count > 0) { // if table having value
            while (dataCursor.moveToNext()) { // iterate through each row
                val tableData = dataCursor.getString(dataCursor.getColumnIndex(KEY_TABLEDATA))

                jsonArray = tableData
            }
        }

        dataCursor.close()
        return jsonArray!!
    }

    /**
     * Same lookup for EMERGENCYMSG, returning null when the row is missing.
     */
    fun inchargeDeviceKeyInfo(): String? {
        val database = this.writableDatabase
        val dataCursor = database.rawQuery("select TABLEDATA from MASTERINFO where TABLENAME='EMERGENCYMSG'", null)
        var jsonArray: String? = null
        if (dataCursor.count > 0) { // if table having value
            while (dataCursor.moveToNext()) { // iterate through each row
                val tableData = dataCursor.getString(dataCursor.getColumnIndex(KEY_TABLEDATA))

                jsonArray = tableData
            }
        }

        dataCursor.close()
        return jsonArray
    }

/**
 * Called when the stored version is below DATABASE_VERSION; a version 1 database gains MSG_STATUS
 * here, then onCreate ensures the other two tables. A null database is skipped.
 */
override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
    if (db == null) return

    // ✅ Check if old version is below 2, then create MSG_STATUS
    if (oldVersion < 2) {
        val CREATE_MSG_STATUS_TABLE =
            """
            CREATE TABLE IF NOT EXISTS MSG_STATUS (
                shift TEXT NOT NULL,
                date INTEGER NOT NULL,
                machineno TEXT NOT NULL,
                page TEXT NOT NULL
            )
            """.trimIndent()
        db.execSQL(CREATE_MSG_STATUS_TABLE)
    }

    // ✅ Create any tables that are missing
    try {
        // MSG_STATUS exists by this point, so onCreate's final statement throws; catching it lets
        // the upgrade finish with MASTERINFO and TRANSACTIONDATA ensured.
        onCreate(db)
    } catch (e: Exception) {
        Log.e("Error in onUpgrade :", e.toString())
        e.printStackTrace()
    }
}


    // ✅ Delete records older than 2 days
    fun deleteOldRecords() {
        val db = writableDatabase
        // The column holds dd/MM/yyyy text, so it is compared as yyyyMMdd with the cutoff.
        val sdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        val cal = Calendar.getInstance()
        cal.time = Date()
        // Calendar carries month and year boundaries, so on the 1st of a month the cutoff lands in
        // the previous month.
        cal.add(Calendar.DATE, -2)  // Get 2 days ago
        val twoDaysAgoDate = sdf.format(cal.time)

        // substr is 1-based: characters 7 to 10 are the year, 4 to 5 the month and 1 to 2 the day,
        // so DD/MM/YYYY becomes YYYYMMDD and sorts like the cutoff. Rows dated before the cutoff
        // go, while rows from two days ago, yesterday and today stay.
        db.delete(TABLE_NAME_MSG_STATUS, "substr(date, 7, 4) || substr(date, 4, 2) || substr(date, 1, 2) < ?", arrayOf(twoDaysAgoDate))
        db.close()
    }

    // ✅ Insert or update record
    fun insertOrUpdateRecord(shift: String, machineno: String, page: String) {
        val db = writableDatabase
        val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        val currentDate = sdf.format(Date())

        // Calculate the previous day date
        val cal = Calendar.getInstance()
        cal.time = Date()
        cal.add(Calendar.DATE, -1)  // Get yesterday's date
        val previousDate = sdf.format(cal.time)

        // The Kotlin check ignores case but SQL = does not, so a shift of "a" only removes rows
        // stored with lowercase "a".
        if (shift.equals("A", ignoreCase = true) || shift.equals("B", ignoreCase = true)) {
            // ✅ For Shift A and B: Check today's date, delete existing record if found
            db.delete(
                TABLE_NAME_MSG_STATUS,
                "date = ? AND $COL_SHIFT = ? AND $COL_MACHINENO = ? AND $COL_PAGE = ?",
                arrayOf(currentDate, shift, machineno, page)
            )
        } else if (shift.equals("C", ignoreCase = true)) {
            // ✅ For Shift C: Check both today and yesterday, delete existing record if found
            db.delete(
                TABLE_NAME_MSG_STATUS,
                "date IN (?, ?) AND $COL_SHIFT = ? AND $COL_MACHINENO = ? AND $COL_PAGE = ?",
                arrayOf(currentDate, previousDate, shift, machineno, page)
            )
        }

        // ✅ Insert new record regardless
        val values = ContentValues()
        // date is declared INTEGER, yet a dd/MM/yyyy string cannot convert to a number, so SQLite
        // keeps it as TEXT and every date match here and in deleteOldRecords is a text comparison.
        values.put(COL_DATE, currentDate)
        values.put(COL_SHIFT, shift)
        values.put(COL_MACHINENO, machineno)
        values.put(COL_PAGE, page)

        db.insert(TABLE_NAME_MSG_STATUS, null, values)
        db.close()
    }

    // ✅ Check if a record exists for the current shift date
    fun isRecordExists(shift: String, machineno: String, page: String): Boolean {
        val db = readableDatabase
        val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        val currentDate = sdf.format(Date())

        // Calculate the previous day date
        val cal = Calendar.getInstance()
        cal.time = Date()
        cal.add(Calendar.DATE, -1)  // Get yesterday's date
        val previousDate = sdf.format(cal.time)

        var cursor: Cursor? = null

        if (shift.equals("A", ignoreCase = true) || shift.equals("B", ignoreCase = true)) {
            // ✅ For Shift A and B: Check if a record exists for today
            cursor = db.rawQuery(
                "SELECT 1 FROM $TABLE_NAME_MSG_STATUS WHERE $COL_DATE = ? AND $COL_SHIFT = ? AND $COL_MACHINENO = ? AND $COL_PAGE = ? LIMIT 1",
                arrayOf(currentDate, shift, machineno, page)
            )
        } else if (shift.equals("C", ignoreCase = true)) {
            // ✅ For Shift C: Check if a record exists for today OR yesterday
            cursor = db.rawQuery(
                "SELECT 1 FROM $TABLE_NAME_MSG_STATUS WHERE $COL_DATE IN (?, ?) AND $COL_SHIFT = ? AND $COL_MACHINENO = ? AND $COL_PAGE = ? LIMIT 1",
                arrayOf(currentDate, previousDate, shift, machineno, page)
            )
        }

        // moveToFirst is true only when the LIMIT 1 query found a row.
        val exists = cursor?.moveToFirst() ?: false
        cursor?.close()
        db.close()
        return exists
    }



}
