package lib.workout.app.framework.utils

/**
 * Whether a feedback was sent that no screen has thanked the user for yet (the flag the feedback
 * screens set; FeedbackUtils' live data and app.support.BooleanLiveData report it once).
 */
object FeedbackState {
    @JvmField
    var feedbackPending: Boolean = false
}
