package app.download.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.core.content.db.ActionDownload
import androidx.core.content.db.ActionJson

/**
 * Database of the exercise-resource downloads: action_download holds the downloaded version of
 * each resource per action (version_json), action_mapping the version mapping of each action.
 */
class ActionDownloadOpenHelper(context: Context) :
    SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS action_download (" +
                ActionDownload.ACTION_ID_NAME + " INTEGER PRIMARY KEY, " +
                ActionDownload.VERSION_JSON_NAME + " TEXT)"
        )
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS action_mapping (" +
                ActionJson.ACTION_ID_NAME + " INTEGER PRIMARY KEY, " +
                ActionJson.ACTION_JSON_NAME + " TEXT)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        onCreate(db)
    }

    companion object {
        const val DB_NAME = "action_download.db"
        const val DB_VERSION = 1
    }
}
