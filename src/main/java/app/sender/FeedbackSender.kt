package app.sender

import android.content.Context
import feedback.FeedbackHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Sends the text of the feedback screen: opens the e-mail composer with it (on the main thread). */
object FeedbackSender {

    /** [fromFeedbackScreen] tells that the text comes from the feedback screen (it always does here). */
    suspend fun send(context: Context, text: String, fromFeedbackScreen: Boolean) {
        withContext(Dispatchers.Main) {
            FeedbackHelper.sendFeedback(context, text)
        }
    }
}
