/*
 * Base for a downloadable resource identified by an id and a version. Subclasses supply the name,
 * key, remote zip path, bundled asset path and local file. assetExists checks whether the resource
 * ships inside the app's assets. saveVersion records the version under the item's key in a per-id
 * JSON object in ActionDownloadDb, then notifies the database's configHolder callback. loaded is a
 * plain flag that this class neither reads nor writes.
 */
package app.video

import androidx.core.content.db.ActionDownload
import app.actions.ActionResource
import config.AppConfig
import app.download.db.ActionDownloadDb
import java.io.File
import org.json.JSONObject

abstract class DownloadItem(
    @JvmField
    val id: Int,
    @JvmField
    var version: Int
) {
    @JvmField
    var loaded = false

    abstract fun getName(): String
    abstract fun getKey(): String
    abstract fun getDataVersion(): Int
    abstract fun getZipPath(): String
    abstract fun getAssetPath(): String
    abstract fun getLocalFile(): File

    final override fun toString(): String {
        // Joins the fields with @; for example, id 3, key "a_men_white" and version 2 give a
        // string starting "3@a_men_white@2@". Being final, subclasses cannot change this format.
        return "$id@${getKey()}@$version@${getZipPath()}@${getLocalFile().absolutePath}"
    }

    fun assetExists(): Boolean {
        val assetPath = getAssetPath()
        // Makes sure the action download cache is initialized.
        ActionResource.actionDownloadCache
        // Opening the stream is the existence check: any failure yields false. The stream is
        // closed at once, since only its presence matters.
        return try {
            val stream = AppConfig.context().assets.open(assetPath)
            stream?.close()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun saveVersion() {
        // Locking on the db class serializes this read-modify-write among saveVersion calls, so
        // two items with the same id cannot drop each other's keys.
        synchronized(ActionDownloadDb::class.java) {
            try {
                val row = ActionDownloadDb.getActionDownload(id)
                // A missing row or empty JSON starts a fresh object. Otherwise other keys are kept
                // and only this key is replaced, e.g. {"x":1} with key "y" and version 2 becomes
                // {"x":1,"y":2}.
                val existing = if (row != null && !row.versionJson.isNullOrEmpty()) {
                    JSONObject(row.versionJson)
                } else {
                    JSONObject()
                }
                existing.put(getKey(), version)
                val saved = ActionDownload(id, existing.toString())
                ActionDownloadDb.saveActionDownload(saved)

                if (ActionDownloadDb.configHolder != null) {
                    // The reload flag is false for the key "attrs" and for any key containing
                    // "text", and true otherwise.
                    val needsReload = getKey() != "attrs" && !getKey().contains("text")
                    ActionDownloadDb.configHolder?.invoke(id, needsReload)
                }
            } catch (e: Exception) {
                // Parse and save errors are printed and swallowed, so the caller is not told, and
                // a callback not yet reached is skipped.
                e.printStackTrace()
            }
        }
    }

    companion object {
        @JvmStatic
        fun getActionBaseUrl(): String {
            return "https://resource." + AppConfig.resourceHost + "/indexdata/v1/action/"
        }
    }
}
