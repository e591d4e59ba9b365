package guard

import android.content.Context
import android.content.pm.PackageManager
import android.os.Process
import android.util.Log
import kotlin.random.Random

// Signature check of the installed package; a failed check ends the app's process.
object SecondIntegrityChecker {

    @JvmStatic
    val random: Random = Random.Default

    /** The package's (last) signing certificate as hex characters. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getSignature(context: Context): String {
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
        var result = ""
        for (signature in info.signatures ?: emptyArray()) {
            result = signature.toCharsString()
        }
        return result
    }

    // The same reading under the other names the screens call it by.
    @JvmStatic
    fun signature(context: Context): String = getSignature(context)

    @JvmStatic
    fun readSignature(context: Context): String = getSignature(context)

    @JvmStatic
    fun loadSignature(context: Context): String = getSignature(context)

    @JvmStatic
    fun read(context: Context): String = getSignature(context)

    @JvmStatic
    fun loadToken(context: Context): String = getSignature(context)

    @JvmStatic
    fun fail() {
        Log.e("Integrity", "signature check failed")
        Process.killProcess(Process.myPid())
    }
}
