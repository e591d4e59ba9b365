/*
 * Runs one of several deferred tasks chosen by actionType, casting the stored action object to the
 * type each branch needs. Any value other than 0 or 1 is treated as a ProcessLifecycleOwner.
 */
package app.dispatch

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import app.util2.TabStyler
import app.workout.ui2.TabLayoutFragment
import com.inmobi.media.O8_2
import com.inmobi.media.S5_2

class ActionRunnable2(
    @JvmField val action: Any,
    @JvmField val actionType: Int,
) : Runnable {
    override fun run() {
        when (actionType) {
            0 -> O8_2.a(action as S5_2)
            1 -> (action as TabLayoutFragment).run {
                // requireActivity throws IllegalStateException when the fragment is detached, so
                // the tabs are restyled only while it is added.
                if (isAdded) {
                    val activity = requireActivity()
                    TabStyler.applyTabStyles(activity, tabLayout, 0)
                }
            }
            else -> (action as ProcessLifecycleOwner).run {
                // pause, then stop, when nothing resumed or started meanwhile (internal in the library)
                ProcessLifecycleOwner::class.java.getMethod("dispatchPauseIfNeeded\$lifecycle_process_release").invoke(this)
                // getMethod looks these up by their mangled internal names, so
                // NoSuchMethodException is thrown if the library names differ, and errors inside
                // them arrive wrapped in InvocationTargetException.
                ProcessLifecycleOwner::class.java.getMethod("dispatchStopIfNeeded\$lifecycle_process_release").invoke(this)
            }
        }
    }
}
