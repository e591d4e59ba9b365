package app.support

import android.app.Activity
import android.content.Context
import android.widget.TextView

/**
 * The reasons a user can pick on the feedback sheet of an exercise, shown as chips; and the app's feedback
 * mail under the name its callers use (FeedbackHelper.sendFeedback / sendAudioFeedback): the mail itself is
 * built by this package's [app.support.sendFeedback] and [app.support.sendAudioFeedback] (Constants.kt).
 */
object FeedbackHelper {

    /** The text of a reason the user has not written. */
    const val EMPTY_TEXT = ""

    /** The label of the reason chip [menuId] on the page shown in [context] (an activity); empty when not found. */
    @JvmStatic
    fun getStringForMenuId(menuId: Int, context: Context): String {
        val chip = (context as? Activity)?.findViewById<TextView>(menuId) ?: return EMPTY_TEXT
        return chip.text?.toString() ?: EMPTY_TEXT
    }

    /** Opens the app's feedback mail with [feedback] as the user's text (device details added). */
    @JvmStatic
    fun sendFeedback(context: Context, feedback: String) {
        context.sendFeedback(feedback)
    }

    /** The feedback mail about the voice [audioName]: [audioDes] as the text, the voice's files attached. */
    @JvmStatic
    fun sendAudioFeedback(context: Context, audioDes: String, audioName: String) {
        context.sendAudioFeedback(audioDes, audioName)
    }
}
