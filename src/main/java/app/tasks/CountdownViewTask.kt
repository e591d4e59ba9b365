package app.tasks

import app.exercise.base.BaseExerciseFragment

/** Shows on the countdown ring of a page ([kind] 3) the length of its countdown and the seconds left. */
class CountdownViewTask(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        val fragment = target as BaseExerciseFragment
        if (!fragment.isAdded) return
        val ring = fragment.countDownView
        ring.setSpeed(fragment.totalSeconds)
        ring.setRemainTime(fragment.secondsLeft)
    }
}
