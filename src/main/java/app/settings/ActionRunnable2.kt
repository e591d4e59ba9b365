package app.settings

import app.exercise.ui.MyDoActionFragment

/** After a rotation of the exercise page while the action is counted ([kind] 2): the video plays on. */
class ActionRunnable2(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        val fragment = target as MyDoActionFragment
        if (fragment.isAdded && fragment.currentState == fragment.statePlaying) {
            fragment.exercisePlayView.play()
        }
    }
}
