package app.adapters

import app.exercise.ui.MyDoActionFragment

/** Told by the voice when the repetitions of a counted action have all been said ([kind] 3): shows the count. */
class SpeakCallbackAdapter(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val fragment = target as MyDoActionFragment
        if (fragment.isAdded) {
            fragment.updateProgress()
        }
    }
}
