package listener

import android.view.View
import base.BaseDebugActivity

/**
 * Clicks of the debug screens, chosen by [type]:
 * 2: the summary line of the debug exercise list screen [target]: queues the download of the
 *    exercise files it lists (as the other version of that screen does on a click of its summary).
 */
class DebugClickListener(@JvmField val target: Any, @JvmField val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            2 -> (target as BaseDebugActivity).submitExerciseNames()
            else -> throw IllegalArgumentException("unknown click type $type")
        }
    }
}
