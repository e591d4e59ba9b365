/*
 * Implements a one-argument predicate picked by kind. Kind 0 forwards to Jc_2.c. Other kinds
 * return whether the list in target holds an item whose action shares value's actionId, and an
 * empty list gives false.
 */
package app.dispatch

import com.inmobi.ads.InMobiNative
import com.inmobi.media.Jc_2
import actionedit.WorkoutActionItem
import java.util.ArrayList

/** Runs one of several checks, chosen by [kind], against [target]. */
class RecentActionFilter(val target: Any?, val kind: Int) : (Any?) -> Any {
    override fun invoke(value: Any?): Any = when (kind) {
        0 -> Jc_2.c(target as Jc_2, value as InMobiNative)
        else -> {
            val wa = value as WorkoutActionItem
            val recList = target as ArrayList<*>
            when {
                recList.isEmpty() -> false
                else -> recList.any { listAction ->
                    wa.action.actionId == (listAction as WorkoutActionItem).action.actionId
                }
            }
        }
    }
}
