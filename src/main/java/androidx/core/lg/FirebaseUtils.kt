package androidx.core.lg

import androidx.core.cloud.sync.SyncStatus
import auth.AuthUtils
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference

/**
 * The signed-in account and its cloud storage, as the sync code asks for them; the answers come
 * from [AuthUtils] (sign-in) and the storage root reference.
 */
object FirebaseUtils {

    @JvmStatic
    fun getFirebaseAuth(): FirebaseAuth? = AuthUtils.getFirebaseAuth()

    /** True when a user is signed in. */
    @JvmStatic
    fun isLogined(): Boolean = AuthUtils.isLoggedIn()

    /** The name of the sign-in platform of the user (e.g. GOOGLE). */
    @JvmStatic
    fun getLoginedType(): String = AuthUtils.getPlatformType().name

    @JvmStatic
    fun getUserName(): String? = AuthUtils.getUserDisplayName()

    /** The signed-in user's name, or [signedOutText] when nobody is signed in (or the name is unknown). */
    @JvmStatic
    fun getUserName(signedOutText: String): String =
        if (AuthUtils.isLoggedIn()) AuthUtils.getUserDisplayName() ?: signedOutText else signedOutText

    @JvmStatic
    fun getUserAvatarUrl(): String = AuthUtils.getUserPhotoUrl()

    @JvmStatic
    fun getSyncStatus(): SyncStatus = AuthUtils.getSyncStatus()

    /** The root reference of the app's cloud storage. */
    @JvmStatic
    fun getFirebaseStorage(): StorageReference = FirebaseStorage.getInstance().reference

    /** Storage path of the user's backup file. */
    @JvmStatic
    fun getUserDataStoragePath(): String = AuthUtils.getRemoteBackupPath()

    /** Storage path of the user's zipped data files. */
    @JvmStatic
    fun getUserDataStorageZip(): String = AuthUtils.getUserDataZipPath()
}
