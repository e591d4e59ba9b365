/*
 * Reads and writes the sign-in and sync values in the "login_sp" preferences, through a context
 * fetched on first use. loggedIn lives only in memory and is not saved.
 */
package auth

import android.content.Context
import android.content.SharedPreferences
import androidx.core.cloud.sync.SyncStatus
import org.json.JSONObject
import java.util.Random

object LoginPrefs {
fun getLoginFlag() = if (loggedIn) "Y" else "N"

fun getUserId() = getPrefs().getString("firebase_user_id", "") ?: ""

fun saveSyncTime(timestamp: Long) {
    // commit writes synchronously, while the generation below uses apply and is written in the
    // background.
    getPrefs().edit().putLong("last_sync_completed_time", timestamp).commit()
}

fun saveSyncGeneration(syncGeneration: String) {
    getPrefs().edit().putString("sync_remote_generation", syncGeneration).apply()
}

/** [saveSyncStatus] under the name the sync manager uses. */
fun setSyncStatus(syncStatus: SyncStatus) = saveSyncStatus(syncStatus)

fun saveSyncStatus(syncStatus: SyncStatus) {
    try {
        val jsonObj = JSONObject()
        jsonObj.put("status", syncStatus.status)
        jsonObj.put("time", syncStatus.time)
        val jsonStr = jsonObj.toString()
        // Stored per user, for example {"status":..,"time":..} under "sync_status_" plus the id.
        // JSON failures are printed and the status is not saved.
        getPrefs().edit().putString("sync_status_" + AuthUtils.getUserId(), jsonStr).commit()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun createTagId(): String {
    // The input is a random number from 0 to 99999, "@", and the current milliseconds, such as
    // "42@123". A new id replaces the stored tag_id on every call.
    val tagId = util.Md5Utils.textMd5(Random().nextInt(100000).toString() + "@" + System.currentTimeMillis())
    getPrefs().edit().putString("tag_id", tagId).apply()
    return tagId
}

var loggedIn = false

fun getPrefs(): SharedPreferences = contextLazy.value.getSharedPreferences("login_sp", Context.MODE_PRIVATE)

/**
 * The context is resolved on the first getPrefs call, not when the object loads.
 */
private val contextLazy = lazy { appcontext.AppContextHolder.getAppContext() }
}
