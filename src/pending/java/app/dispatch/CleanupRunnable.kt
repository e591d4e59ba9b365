package app.dispatch

import android.app.ActivityManager
import com.inmobi.media.Mh_2
import com.inmobi.media.z5_2
import monitor.ProcessMonitor
import safety.CrashGuard
import sdk.SdkEnvironment

class CleanupRunnable(@JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> Mh_2.c()
            1 -> z5_2.J()
            else -> if (!CrashGuard.isDisabled(ProcessMonitor::class.java)) {
                try {
                    val am =
                            SdkEnvironment.getApplicationContext().getSystemService("activity") as ActivityManager
                    ProcessMonitor.check(am)
                } catch (ignored: Exception) {
                } catch (th: Throwable) {
                    CrashGuard.handleThrowable(ProcessMonitor::class.java, th)
                }
            }
        }
    }

}
