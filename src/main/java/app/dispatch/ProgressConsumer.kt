package app.dispatch

import app.exercise.ui.MyDoActionFragment

/**
 * Counts the repetitions of a counted action on the exercise page ([kind] 2) from the position
 * codes of its video: 0, the video started over (one repetition done); 2, the video passed its
 * half (one side done, a repetition of an exercise that alternates sides).
 */
class ProgressConsumer(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(code: Any?) {
        val fragment = target as MyDoActionFragment
        if (!fragment.isAdded || fragment.currentState != fragment.statePlaying) return
        val alternates = fragment.sharedData.getCurrExercise(false).alternation
        val counted = code == 0 || (alternates && code == 2)
        if (!counted) return
        fragment.savedProgress = fragment.savedProgress + 1
        fragment.sharedData.progress = fragment.savedProgress
        fragment.updateTimeText(fragment.savedProgress)
    }
}
