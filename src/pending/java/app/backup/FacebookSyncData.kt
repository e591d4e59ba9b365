/*
 * Restores the user's remote backup after sign-in and reports the outcome through dialogs. sync
 * uses the account passed in, or asks a remote info endpoint for one using the stored tag id, and
 * stops quietly if none is found. With an account, it stores the account id and replaces any
 * dialog held in Settings2 with a progress dialog. On Dispatchers.IO it then fetches file info,
 * downloads the backup and merges it. The resulting code, overridden by a positive
 * Settings2.debugResult, picks a success, no-data or network-error dialog, and the dialog steps
 * run on the caller's dispatcher.
 */
package app.backup

import android.widget.Toast
import androidx.core.cloud.sync.SyncStatus
import app.login.LoginFailedDialog
import app.login.LoginSuccessDialog
import app.login.NetworkErrorDialog
import app.login.RestoreDataDialog
import app.params.decodeString
import app.sync2.BackupResult
import auth.AuthUtils
import auth.LoginPrefs
import callback.SyncCallback
import com.zaldadex.workout.framework.feature.me.MySyncWorker
import ralrerio.dumbbellapp.homeworkout.ui.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import app.analytics.AnalyticsRegistry
import auth.Logger2
import crash.CrashReporter
import codec.PayloadCodec
import analytics.ActivityLogger
import appcontext.AppContextHolder

/**
 * firebaseAuth may be null, in which case sync looks the account up remotely before doing anything
 * else.
 */
class FacebookSyncData(
    val firebaseAuth: CloudBackup.AccountInfo?,
    val activity: MainActivity,
    val title: String,
    val callback: SyncCallback,
) {
    suspend fun sync() {
        // get firebase user
        val firebaseAuth = this.firebaseAuth ?: withContext(Dispatchers.IO) {
            try {
                val json = JSONObject()
                // A missing tag id is sent as an empty string rather than null.
                json.put("tagid", LoginPrefs.getPrefs().getString("tag_id", "") ?: "")
                val response = CloudBackup.postRequest(
                    activity,
                    CloudBackup.getInfoUrl.value,
                    json
                )
                // An empty response means no account, so sync ends at the null check below.
                if (response.isEmpty()) {
                    return@withContext null
                }
                // The raw response is passed through PayloadCodec.decode before it is parsed as
                // JSON.
                val jsonStr = PayloadCodec.decode(activity, response)
                val firebaseUserStr = JSONObject(jsonStr)
                    .optString("data")
                // optString yields the text "null" when data is JSON null and "" when the key is
                // absent; both cases fall through to return null.
                if (firebaseUserStr != JSONObject.NULL.toString()) {
                    if (firebaseUserStr.isNotEmpty()) {
                        val firebaseUserObject = JSONObject(firebaseUserStr)
                        // A missing uid gives an empty id rather than failing.
                        val id = JSONObject(firebaseUserStr).optString("uid")
                        // Only the first providerData entry is read; if it or its email is
                        // missing, the email is "".
                        val email = firebaseUserObject.optJSONArray("providerData")
                            ?.optJSONObject(0)?.optString("email") ?: ""
                        val cloudUser = CloudBackup.AccountInfo(id, email)
                        return@withContext cloudUser
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Any lookup or parse failure is reported and treated the same as having no
                // account.
                CrashReporter.report(Exception("get_firebase_auth_error", e))
            }
            return@withContext null
        }

        // With no account, a leftover dialog is closed and sync returns without showing any result
        // dialog.
        if (firebaseAuth == null) {
            try {
                if (Settings2.dialog?.isShowing == true) {
                    Settings2.dialog?.dismiss()
                    Settings2.dialog = null
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            ActivityLogger.log(
                AppContextHolder.get(), "facebook_web_sync_check", "no_user_id"
            )
            return
        }
        // commit writes synchronously, so the id is stored before the restore starts.
        LoginPrefs.getPrefs().edit().putString("firebase_user_id", firebaseAuth.accountId)
            .commit()

        ActivityLogger.log(
            AppContextHolder.get(), "facebook_web_sync_start",
            firebaseAuth.toString()
        )

        // Dismiss the existing dialog if it is showing
        try {
            // The reference is cleared as well, so Settings2.dialog never points at a dismissed
            // dialog.
            if (Settings2.dialog?.isShowing == true) {
                Settings2.dialog?.dismiss()
                Settings2.dialog = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val dialog = RestoreDataDialog(activity, title)
        dialog.show()

        val result = withContext(Dispatchers.IO) {
            // The sync status is reset to 0 before each restore attempt.
            LoginPrefs.saveSyncStatus(SyncStatus(0))
            val remoteInfo = CloudBackup.fetchFileInfo(activity, 6)
            ActivityLogger.log(activity, "login_file_info", remoteInfo.toString())
            // An empty generation together with code -1 becomes result 3, which shows the
            // login-failed dialog.
            if (remoteInfo.generation.isEmpty() && remoteInfo.code == -1) {
                return@withContext BackupResult(3)
            }
            try {
                // download json
                val cacheFile = AuthUtils.getRemoteBackupFile(activity)
                val downloadSuccess = CloudBackup.downloadFile(activity, cacheFile.absolutePath, 12)
                // A failed download leaves fileData empty, and the merge still runs on it.
                val fileData = if (downloadSuccess) {
                    cacheFile.readText()
                } else {
                    ""
                }
                // merge json; only a failed merge is an error
                var mergedData: String? = ""
                try {
                    // A null merge result counts as success; only an exception sets mergedData to
                    // null and yields code 2.
                    mergedData = MySyncWorker().mergeUserData(fileData) ?: ""
                } catch (e: Exception) {
                    e.printStackTrace()
                    mergedData = null
                }
                if (mergedData == null) {
                    return@withContext BackupResult(
                        2,
                        "merge data error"
                    )
                }
                return@withContext BackupResult(1)
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext BackupResult(
                    2,
                    e.message
                )
            }
        }
        dialog.dismiss()

        // A positive debugResult replaces the real code and shows a toast; for example, a
        // debugResult of 3 shows the no-data dialog even after a successful merge.
        val syncResult = if (Settings2.debugResult > 0) {
            Toast.makeText(activity, "Debug result", Toast.LENGTH_SHORT).show()
            Settings2.debugResult
        } else {
            result.code
        }
        when (syncResult) {
            1 -> {
                ActivityLogger.log(
                    AppContextHolder.get(), "facebook_web_sync_success",
                    firebaseAuth.toString()
                )
                Logger2.log(decodeString("", ""))
                AnalyticsRegistry.instance.record(decodeString("", ""))
                AnalyticsRegistry.instance.record(decodeString("", ""))
                val dialog = LoginSuccessDialog(activity, callback.listener)
                dialog.show()
            }

            3 -> {
                ActivityLogger.log(
                    AppContextHolder.get(), "facebook_web_sync_error",
                    firebaseAuth.toString() + ", no data"
                )
                // no data, login failed
                val dialog = LoginFailedDialog(
                    activity, title, firebaseAuth.email, callback.listener
                )
                dialog.show()
            }

            else -> {
                // This branch covers code 2 and any other value; a null message is logged as the
                // text "null".
                ActivityLogger.log(
                    AppContextHolder.get(), "facebook_web_sync_error",
                    firebaseAuth.toString() + ", " + result.message
                )
                // The error dialog is given a ReplaceEvent built from the same activity, title,
                // callback and account.
                val dialog = NetworkErrorDialog(
                    activity,
                    ReplaceEvent(activity, title, callback, firebaseAuth)
                )
                dialog.show()
                return
            }
        }

    }
}
