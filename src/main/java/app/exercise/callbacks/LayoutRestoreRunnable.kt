package app.exercise.callbacks

import app.exercise.ui.MyDoActionFragment

/** After a rotation of the exercise page ([kind] 2): lays the video out again for the new orientation. */
class LayoutRestoreRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        val fragment = target as MyDoActionFragment
        if (!fragment.isAdded) return
        fragment.updateLayoutByOrientation()
        fragment.videoContainer.requestLayout()
    }
}
