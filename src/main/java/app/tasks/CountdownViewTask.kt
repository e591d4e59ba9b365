package app.tasks

import app.exercise.base.BaseExerciseFragment

/**
 * Posted to the countdown ring of the "get ready" page ([kind] 3) when the page cancels its
 * countdown timer (onInitEvents: on leaving by back or on finishing): the ring stops counting too,
 * as the other version of this page (MyReadyFragment) stops its ring right after cancelling the timer.
 */
class CountdownViewTask(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        val fragment = target as BaseExerciseFragment
        fragment.countDownView.stop()
    }
}
