/*
 * Stores and reads action download records in the action_download SQLite table, and builds the
 * per-version, per-locale path of the merged assets folder. Each database method opens its own
 * ActionDownloadOpenHelper on the application, runs one statement, and closes the cursor and
 * database in finally, so nothing stays open between calls. The save and read methods are
 * synchronized on this object, so they never overlap, and they print and swallow every Throwable,
 * giving an empty list or null instead.
 */
package app.download.db

import actions.ActionCandidate
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.core.content.db.ActionDownload
import app.locale.LanguageUtils
import app.media.compat.ConfigHolder
import config.AppConfig
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.io.File

object ActionDownloadDb {

    /**
     * Accepts null and an already closed database, and closes only an open one.
     */
    @JvmStatic
    fun closeDatabase(db: SQLiteDatabase?) {
        db?.let {
            if (it.isOpen) {
                it.close()
            }
        }
    }

    /**
     * Turns each remaining row into an ActionDownload from the action_id and version_json columns,
     * and leaves the cursor open for the caller to close. A null cursor gives an empty list. A row
     * that fails to read is printed and skipped without ending the loop, for example when a column
     * is absent and its index is -1.
     */
    @JvmStatic
    fun parseCursor(cursor: Cursor?): ArrayList<ActionDownload> {
        val result = arrayListOf<ActionDownload>()
        val c = cursor ?: return result
        val actionIdCol = c.getColumnIndex("action_id")
        val versionCol = c.getColumnIndex("version_json")
        while (c.moveToNext()) {
            try {
                val actionId = c.getInt(actionIdCol)
                val versionJson = c.getString(versionCol)
                result.add(ActionDownload(actionId, versionJson))
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        return result
    }

    /**
     * Posts a new ActionCandidate to the default EventBus, so its registered subscribers are
     * notified.
     */
    @JvmStatic
    fun postActionCandidate() {
        EventBus.getDefault().post(ActionCandidate())
    }

    @Synchronized
    @JvmStatic
    fun saveActionDownload(actionDownload: ActionDownload) {
        var db: SQLiteDatabase? = null
        try {
            val helper = ActionDownloadOpenHelper(AppConfig.application)
            db = helper.writableDatabase
            // CONFLICT_REPLACE makes this an upsert: a row that clashes with the new values on a
            // unique constraint is deleted and the new row is inserted.
            db.insertWithOnConflict(
                "action_download",
                null,
                actionDownload.toContentValues(),
                SQLiteDatabase.CONFLICT_REPLACE
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            closeDatabase(db)
        }
    }

    @Synchronized
    @JvmStatic
    fun getActionDownload(actionId: Int): ActionDownload? {
        var db: SQLiteDatabase? = null
        var cursor: Cursor? = null
        try {
            val helper = ActionDownloadOpenHelper(AppConfig.application)
            db = helper.readableDatabase
            val where = "action_id = $actionId"
            // The limit of 1 returns at most one row; no matching row or any failure gives null.
            cursor = db.query(
                "action_download",
                arrayOf("action_id", "version_json"),
                where, null, null, null, null,
                "1"
            )
            val list = parseCursor(cursor)
            if (list.size > 0) {
                return list[0]
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            cursor?.close()
            closeDatabase(db)
        }
        return null
    }

    @Synchronized
    @JvmStatic
    fun getAllActionDownloads(): ArrayList<ActionDownload> {
        // Stays empty if opening or querying fails.
        var result = arrayListOf<ActionDownload>()
        var cursor: Cursor? = null
        var db: SQLiteDatabase? = null
        try {
            val helper = ActionDownloadOpenHelper(AppConfig.application)
            db = helper.readableDatabase
            cursor = db.query(
                "action_download",
                arrayOf("action_id", "version_json"),
                null, null, null, null, null, null
            )
            result = parseCursor(cursor)
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            cursor?.close()
            closeDatabase(db)
        }
        return result
    }

    @JvmStatic
    fun parseVersionMap(versionJson: JSONObject): LinkedHashMap<Int, String> {
        val map = linkedMapOf<Int, String>()
        val keys = versionJson.keys()
        while (keys.hasNext()) {
            val versionKey = keys.next()
            val versionValue = versionJson.optString(versionKey)
            map[versionKey.toInt()] = versionValue
        }
        return map
    }


    // -----------------合并资源-----------
    /**
     * ## 合并资源文件夹
     * filesDir/assets_merge/v_{versionCode}_lan_{locale}，AppConfig.assetsSuffix 不为空时再加 _{assetsSuffix}
     */
    @JvmStatic
    fun getAssetsMergePath(): String {
        // Creates the assets_merge root under filesDir on first use; the versioned child folder
        // itself is not created here.
        val rootFolder = "${AppConfig.getContext().filesDir.absolutePath}${File.separator}assets_merge"
        val folderPath = rootFolder.let {
            val folder = File(it)
            if (!folder.exists()) {
                folder.mkdirs()
            }
            folder.absolutePath
        }
        val locale = LanguageUtils.resolveLocaleCode(AppConfig.getContext())
        val context = AppConfig.getContext()
        val packageName = context.packageName
        val packageManager = (context.applicationContext ?: context).packageManager
        var versionCode = 0
        var packageInfo: PackageInfo? = null
        // If the package is not found, versionCode stays 0 and the folder name starts with v_0.
        try {
            packageInfo = packageManager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            // versionCode stays 0
        }
        if (packageInfo != null) {
            versionCode = packageInfo.versionCode
        }
        // Example: versionCode 12 and locale code en give v_12_lan_en, or v_12_lan_en_S when
        // assetsSuffix is S.
        val key = if (AppConfig.assetsSuffix.isEmpty()) {
            "v_${versionCode}_lan_${locale}"
        } else {
            "v_${versionCode}_lan_${locale}_${AppConfig.assetsSuffix}"
        }
        return "${folderPath}${File.separator}${key}"
    }

    /**
     * Null until something assigns it.
     */
    @JvmField
    var configHolder: ConfigHolder? = null
}
