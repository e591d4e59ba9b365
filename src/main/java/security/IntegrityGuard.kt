package security

import android.app.Activity
import guard.SecondIntegrityChecker

/** Entry check of a protected screen: the installed package must carry a signing certificate. */
object IntegrityGuard {

    @JvmStatic
    fun guard(activity: Activity) {
        val signature = try {
            SecondIntegrityChecker.getSignature(activity)
        } catch (e: Exception) {
            ""
        }
        if (signature.isEmpty()) {
            SecondIntegrityChecker.fail()
        }
    }
}
