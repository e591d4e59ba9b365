/*
 * A click callback that ignores its argument; kind 0 dismisses an UpgradeProgressDialog, 1
 * finishes an activity, and any other kind closes a Closeable.
 */
package app.workout.ui

import java.io.Closeable as CloseableResource
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutReplaceActivity

class ViewClickHandler(val target: Any?, val kind: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                (target as UpgradeProgressDialog).dismiss()
            }

            1 -> {
                (target as MyWorkoutReplaceActivity).finish()
            }

            else -> {
                (target as CloseableResource).close()
            }
        }
    }

}
