/*
 * Static helpers that answer questions about the signed-in user, preferring live FirebaseAuth
 * state and falling back to LoginPrefs. Every Firebase access goes through getFirebaseAuth, which
 * turns a failing getInstance into null, so the other helpers treat an unavailable auth instance
 * like a signed-out user. The current user id also keys per-user storage: cache directories,
 * remote path strings and the stored sync status all move when the id changes.
 */
package auth

import android.content.Context

import androidx.core.cloud.sync.SyncStatus

import com.google.firebase.auth.FirebaseAuth

import org.json.JSONObject

import java.io.File

import crash.CrashReporter
import appcontext.AppContextHolder
class AuthUtils {

    companion object {
        @JvmStatic
        fun getUserId(): String {
            val instance = getFirebaseAuth()
            val firebaseUser = instance?.currentUser
            val firedroid_uid = firebaseUser?.uid
            // Falls back to LoginPrefs when FirebaseAuth is unavailable or nobody is signed in.
            return firedroid_uid ?: LoginPrefs.getUserId()
        }

        /**
         * Returns FirebaseAuth.getInstance(), or null when that fails.
         * @see FirebaseAuth
         */
        @JvmStatic
        fun getFirebaseAuth(): FirebaseAuth? {
            try {
                val instance = FirebaseAuth.getInstance()
                return instance
            } catch (e: Exception) {
                // The failure is printed and reported to CrashReporter, and a second failure while
                // reporting is only printed, so callers get null instead of an exception.
                val exc = GoogleLoginException("FirebaseAuth.getInstance() error (${e.message})", e)
                exc.printStackTrace()
                try {
                    AppContextHolder.getContext().let { CrashReporter.report(exc) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return null
            }
        }

        @JvmStatic
        fun isLoggedIn(): Boolean {
            val instance = getFirebaseAuth()
            val firebaseUser = instance?.currentUser
            return firebaseUser != null
        }

        @JvmStatic
        fun getUserDisplayName(): String? {
            // Signed-out users get "" rather than null.
            if (!isLoggedIn())
                return ""
            val firebaseAuth = getFirebaseAuth()
            val displayName = firebaseAuth?.currentUser?.let { it.displayName }
            // When the account's own name is null or empty, the first non-empty provider display
            // name wins; if none has one, the original null or "" is returned.
            if ((displayName.isNullOrEmpty()) && firebaseAuth != null) {
                val firebaseUser = firebaseAuth?.currentUser
                firebaseUser?.let { firebaseUser ->
                    for (userInfo in firebaseUser.providerData) {
                        val providerDisplayName = userInfo?.displayName ?: ""
                        if (providerDisplayName.isNotEmpty())
                            return providerDisplayName
                    }
                }
            }
            return displayName
        }

        @JvmStatic
        fun getUserPhotoUrl(): String {
            return if (!isLoggedIn()) {
                ""
            } else LoginPrefs.getPrefs()?.getString("login_user_photo_url", "") ?: ""
        }

        @JvmStatic
        fun getPlatformType(): AuthProvider {

            try {
                // A missing key reads as GOOGLE, and a null prefs object gives "", which valueOf
                // rejects; for example a stored "FOO" throws IllegalArgumentException and the
                // method returns GOOGLE.
                return AuthProvider.valueOf(LoginPrefs.getPrefs()?.getString("login_platform_type", "GOOGLE") ?: "")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return AuthProvider.GOOGLE
        }

        @JvmStatic
        fun getUserDataFile(context: Context, fileName: String): File {
            // Path is <cacheDir>/user_data/<userId>/<fileName>; a missing leaf is created as a
            // directory here, while createUserDataFile creates an empty file instead.
            val internalCacheDir = File(context.cacheDir.absolutePath + "/user_data/" + getUserId())
            if (!internalCacheDir.exists())
                internalCacheDir.mkdirs()
            val file = File(internalCacheDir, fileName)
            if (!file.exists())
                file.mkdir()
            return file
        }

        @JvmStatic
        fun createUserDataFile(context: Context, fileName: String): File {
            val internalCacheDir = File(context.cacheDir.absolutePath + "/user_data/" + getUserId())
            if (!internalCacheDir.exists())
                internalCacheDir.mkdirs()
            val file = File(internalCacheDir, fileName)
            if (!file.exists())
                file.createNewFile()
            return file
        }

        @JvmStatic
        fun getRemoteBackupPath(): String {
            // Relative path strings, not local files, following the same user_data/<userId> layout
            // as the cache directories.
            return "user_data/${getUserId()}/remote_backup.json"
        }

        @JvmStatic
        fun getUserDataZipPath(): String {
            return "user_data/${getUserId()}/user_data.zip"
        }

        @JvmStatic
        fun getRemoteDataFilesDir(context: Context): File {
            return getUserDataFile(context, "remote_data_files")
        }

        @JvmStatic
        fun getRemoteBackupFile(context: Context): File {
            return createUserDataFile(context, "remote_backup.json")
        }

        @JvmStatic
        fun getRemoteDataZipFile(context: Context): File {
            // The local name remote_data.zip differs from the user_data.zip name that
            // getUserDataZipPath builds.
            return createUserDataFile(context, "remote_data.zip")
        }

        @JvmStatic
        fun getSyncStatus(): SyncStatus {
            val prefs = LoginPrefs.getPrefs()
            // Stored per user as a JSON string: {"status":2,"time":1000} gives SyncStatus(2,
            // 1000), missing fields read as 0, and an empty or unparsable value gives the default
            // SyncStatus().
            val status = prefs.getString("sync_status_" + getUserId(), "")
            if (status.isNullOrEmpty())
                return SyncStatus()

            try {
                val json = JSONObject(status)
                return SyncStatus(
                    json.optInt("status"),
                    json.optLong("time")
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return SyncStatus()
        }
    }
}
