/*
 * Holds an action id with an optional JSON string of per-key version numbers, and stores both as
 * ContentValues under the companion's column names. Each method parses versionJson again. Any
 * parse failure gives -1 or returns the same instance unchanged.
 */
package androidx.core.content.db

import android.content.ContentValues
import androidx.annotation.Keep
import org.json.JSONObject

@Keep
data class ActionDownload(val actionId: Int, val versionJson: String?) {
    companion object ActionDownloadCompanion {
        const val ACTION_ID_NAME = "action_id"
        const val VERSION_JSON_NAME = "version_json"

        const val JSON_ATTRS_NAME = "attrs"
        const val JSON_TEXT_NAME = "text"
    }

    fun getVersion(key: String): Int {
        return try {
            // A null versionJson makes the !! throw, and the catch turns that into -1. A missing
            // key, or a value that cannot be read as an integer, also gives -1.
            JSONObject(versionJson!!).optInt(key, -1)
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }

    fun removeFramesVersion(): ActionDownload {
        return if (versionJson.isNullOrEmpty()) {
            this
        } else {
            try {
                val newJson = JSONObject()
                val history = JSONObject(versionJson)
                if (history.has(JSON_ATTRS_NAME)) {
                    newJson.put(JSON_ATTRS_NAME, history.get(JSON_ATTRS_NAME))
                }
                if (history.has(JSON_TEXT_NAME)) {
                    newJson.put(JSON_TEXT_NAME, history.get(JSON_TEXT_NAME))
                }
                // Only the attrs and text entries survive. For example, {"attrs":3,"text":2,"x":5}
                // becomes {"attrs":3,"text":2}.
                ActionDownload(actionId, newJson.toString())
            } catch (e: Exception) {
                e.printStackTrace()
                this
            }
        }
    }

    fun toContentValues(): ContentValues {
        val values = ContentValues()
        values.put(ACTION_ID_NAME, actionId)
        values.put(VERSION_JSON_NAME, versionJson)
        return values
    }
}
