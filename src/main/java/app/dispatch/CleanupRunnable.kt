/*
 * Runnable that picks one of three actions from kind. Kinds 0 and 1 each make a single static
 * call. Any other kind runs ANRDetector's process-error check, guarded by CrashShieldHandler so
 * that a failure is recorded instead of escaping run().
 */
package app.dispatch

import android.app.ActivityManager
import com.inmobi.media.Mh_2
import com.inmobi.media.z5_2
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.anrreport.ANRDetector
import com.facebook.internal.instrument.crashshield.CrashShieldHandler

class CleanupRunnable(@JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> Mh_2.c()
            1 -> z5_2.J()
            else -> if (!CrashShieldHandler.isObjectCrashing(ANRDetector::class.java)) {
                try {
                    val am =
                            FacebookSdk.getApplicationContext().getSystemService("activity") as ActivityManager
                    ANRDetector.checkProcessError(am)
                } catch (ignored: Exception) {
                } catch (th: Throwable) {
                    CrashShieldHandler.handleThrowable(th, ANRDetector::class.java)
                }
            }
        }
    }

}
