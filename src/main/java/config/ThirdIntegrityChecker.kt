package config

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Process
import android.util.Log
import java.security.MessageDigest

// Compares the SHA-256 of the signing certificate with the expected value; on a mismatch the
// screen closes and the process ends.
object ThirdIntegrityChecker {

    class ThirdIntegrityHolder {
        var value: String = ""
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun check(activity: Activity, holder: ThirdIntegrityHolder) {
        val info = activity.packageManager.getPackageInfo(activity.packageName, PackageManager.GET_SIGNATURES)
        val digest = MessageDigest.getInstance("SHA-256")
        var actual = ""
        for (signature in info.signatures ?: emptyArray()) {
            actual = digest.digest(signature.toByteArray()).joinToString("") { "%02X".format(it) }
        }
        val expected = holder.value.replace(":", "").uppercase()
        if (actual != expected) {
            Log.e("Integrity", "certificate check failed")
            activity.finish()
            Process.killProcess(Process.myPid())
        }
    }
}
