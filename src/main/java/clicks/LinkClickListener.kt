package clicks

import android.view.View
import ralrerio.dumbbellapp.homeworkout.ui.activity.ExitActivity

/**
 * Click on a link-styled text; [mode] selects the screen. Mode 3: the exit screen's "do it again
 * later" link, which leaves the workout (result 300, as "keep working out" reports it) and closes.
 */
class LinkClickListener(@JvmField val target: Any, @JvmField val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            3 -> (target as ExitActivity).let {
                it.setResult(300, null)
                it.finish()
            }
            else -> throw IllegalArgumentException("mode $mode")
        }
    }
}
