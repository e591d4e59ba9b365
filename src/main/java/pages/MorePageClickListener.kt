package pages

import android.view.View
import ralrerio.dumbbellapp.homeworkout.ui.activity.ExitActivity

/**
 * Click that leaves a page for more choices; [mode] selects the screen. Mode 1: the exit screen's
 * "change" option, which leaves the workout (result 300) and closes the exit screen.
 */
class MorePageClickListener(@JvmField val target: Any, @JvmField val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            1 -> (target as ExitActivity).let {
                it.setResult(300, null)
                it.finish()
            }
            else -> throw IllegalArgumentException("mode $mode")
        }
    }
}
