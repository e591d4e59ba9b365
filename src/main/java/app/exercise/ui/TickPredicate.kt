package app.exercise.ui

import io.reactivex.functions.Predicate

/** Lets the video ticks of the exercise page through only while the action is being counted. */
class TickPredicate(private val fragment: MyDoActionFragment) : Predicate<Long> {
    override fun test(tick: Long): Boolean =
        fragment.isAdded && fragment.currentState == fragment.statePlaying && fragment.countdown <= 0
}
