package app.exercise.base

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.data.vo.ActionFrame
import app.base2.BaseFragment
import app.settings.CountdownSettings
import app.state.ReadyState
import exercise.BaseExerciseActivity
import org.greenrobot.eventbus.EventBus

/**
 * Base of the page that shows the details of the current exercise over a running workout. The
 * running workout ([workoutData]) comes from the host activity ([ExerciseHost]); the page finds
 * the views of the exercise card ([actionHeaderView], [actionNameTv], ...) in [onInitView] and
 * the frames of the exercise's animation are kept in [actionFrames]. When the page has slid out
 * it closes itself ([closePage]): the host shows the page it covered and the workout goes on.
 */
abstract class BaseInfoFragment : BaseFragment() {

    /** The running workout, from the host activity. */
    lateinit var workoutData: CountdownSettings

    /** The tab shown first (0: the exercise's animation). */
    var currentTabIndex = 0

    /** The views of the exercise card, found by the page in [onInitView]. */
    lateinit var infoContainer: View
    lateinit var actionHeaderView: View
    lateinit var actionNameTv: TextView
    lateinit var actionInfoTv: TextView
    lateinit var actionExtraTv: TextView
    lateinit var actionCardLayout: ViewGroup
    lateinit var actionBgView: View
    lateinit var actionContentLayout: ConstraintLayout

    /** The frames of the current exercise's animation, once loaded. */
    var actionFrames: List<ActionFrame>? = null

    /** The current action is done for a time, not a number of repetitions. */
    val isTimedAction: Boolean
        get() = workoutData.isTimedExercise()

    /** The dimmed background of the page (its whole layout). */
    val backgroundView: View
        get() = requireView()

    /** Finds a view of the page's layout. */
    fun findView(id: Int): View = requireView().findViewById(id)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val host = context as? ExerciseHost
        if (host != null) {
            workoutData = host.countdownSettings
        }
    }

    /** The page was brought back after its state was saved: it shows its current tab again. */
    open fun onStateRestored() {
        val root = view ?: return
        root.visibility = View.VISIBLE
    }

    /** Removes the page; the host shows the page under it again and the workout resumes. */
    open fun closePage() {
        if (!isAdded) return
        val host = activity as? BaseExerciseActivity
        val manager = parentFragmentManager
        if (manager.backStackEntryCount > 0) {
            // the host shows this page on its back stack: going back takes it off
            manager.popBackStack()
        } else {
            manager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
        if (host != null && host.currentFragment === this) {
            host.currentFragment = host.lastFragment
        }
        EventBus.getDefault().post(ReadyState())
    }
}
