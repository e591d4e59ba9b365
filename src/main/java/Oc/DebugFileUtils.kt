package Oc

import android.content.Context
import auth.AuthUtils
import java.io.File

/** The signed-in user's files and state, as the sync debug tools ask for them ([AuthUtils]). */
object DebugFileUtils {

    /** True when a user is signed in. */
    @JvmStatic
    fun isLoggedIn(): Boolean = AuthUtils.isLoggedIn()

    /** The user's data file of that name (in the per-user data folder). */
    @JvmStatic
    fun getFile(context: Context, fileName: String): File = AuthUtils.createUserDataFile(context, fileName)

    /** The user's data folder of that name (created when missing). */
    @JvmStatic
    fun getDirectory(context: Context, dirName: String): File = AuthUtils.getUserDataFile(context, dirName)

    /** The signed-in user's email, or null when nobody is signed in. */
    @JvmStatic
    fun getAccountEmail(): String? = AuthUtils.getFirebaseAuth()?.currentUser?.email
}
