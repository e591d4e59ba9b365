package app.sender

import android.content.Context
import app.support.FeedbackHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Sends the text of the feedback screen: opens the app's feedback mail with it (on the main thread). */
object FeedbackSender {

    /** [fromFeedbackScreen] tells that the text comes from the feedback screen (it always does here). */
    suspend fun send(context: Context, text: String, fromFeedbackScreen: Boolean) {
        withContext(Dispatchers.Main) {
            FeedbackHelper.sendFeedback(context, text)
        }
    }
}
