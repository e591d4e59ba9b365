package lib.workout.app.framework.utils

/** Whether a feedback was sent that the settings screen has not thanked the user for yet. */
object FeedbackState {
    @JvmField
    var feedbackPending: Boolean = false
}
