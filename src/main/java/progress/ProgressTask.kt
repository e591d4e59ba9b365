package progress

import android.view.View
import android.widget.ProgressBar
import workout.WorkoutFragmentBase

/** Shows on the rest page's bar ([kind] 1) how far the workout is: one step per action done (as MyRestFragment does). */
class ProgressTask(private val kind: Int, private val fragment: WorkoutFragmentBase, private val bar: ProgressBar) :
    Runnable {
    override fun run() {
        if (!fragment.isAdded) return
        val data = fragment.sharedData
        bar.max = data.actions.size * 100
        bar.progress = data.currentIndex * 100
        bar.visibility = View.VISIBLE
    }
}
