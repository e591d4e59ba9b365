package db

import android.database.sqlite.SQLiteDatabase
import androidx.core.content.db.ActionJson
import app.download.db.ActionDownloadOpenHelper
import config.AppConfig

/** Reads the action_mapping table (rows are written by app.download3.saveActions). */
object ActionMappingDao {

    @JvmStatic
    fun close(db: SQLiteDatabase?) {
        if (db != null && db.isOpen) {
            db.close()
        }
    }

    /** The mapping row of [actionId], or null when there is none or the database fails. */
    @JvmStatic
    @Synchronized
    fun findByActionId(actionId: Int): ActionJson? {
        var db: SQLiteDatabase? = null
        try {
            db = ActionDownloadOpenHelper(AppConfig.application).readableDatabase
            db.query(
                "action_mapping",
                arrayOf(ActionJson.ACTION_ID_NAME, ActionJson.ACTION_JSON_NAME),
                ActionJson.ACTION_ID_NAME + " = ?",
                arrayOf(actionId.toString()),
                null, null, null, "1"
            ).use { cursor ->
                if (cursor.moveToFirst()) {
                    val json = cursor.getString(cursor.getColumnIndexOrThrow(ActionJson.ACTION_JSON_NAME))
                    return ActionJson(cursor.getInt(cursor.getColumnIndexOrThrow(ActionJson.ACTION_ID_NAME)), json ?: "")
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            close(db)
        }
        return null
    }

    /** The stored actions (every mapping row); see [getAll]. */
    @JvmStatic
    fun getActions(): List<ActionJson> = getAll()

    /** Every mapping row; empty when there is none or the database fails. */
    @JvmStatic
    @Synchronized
    fun getAll(): List<ActionJson> {
        val result = ArrayList<ActionJson>()
        var db: SQLiteDatabase? = null
        try {
            db = ActionDownloadOpenHelper(AppConfig.application).readableDatabase
            db.query(
                "action_mapping",
                arrayOf(ActionJson.ACTION_ID_NAME, ActionJson.ACTION_JSON_NAME),
                null, null, null, null, null
            ).use { cursor ->
                val idCol = cursor.getColumnIndexOrThrow(ActionJson.ACTION_ID_NAME)
                val jsonCol = cursor.getColumnIndexOrThrow(ActionJson.ACTION_JSON_NAME)
                while (cursor.moveToNext()) {
                    result.add(ActionJson(cursor.getInt(idCol), cursor.getString(jsonCol) ?: ""))
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            close(db)
        }
        return result
    }
}
