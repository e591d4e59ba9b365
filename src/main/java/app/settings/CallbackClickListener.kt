package app.settings

import android.app.Activity
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.sender.FeedbackSender
import app.params.decodeString
import app.support.IntFormatter
import lib.workout.app.framework.utils.FeedbackState
import com.zaldadex.workout.framework.feature.me.NewFeedbackActivity
import kotlinx.coroutines.launch

/**
 * Click listener shared by screens, chosen by [mode]:
 * 0: the submit button of the feedback screen: sends the picked reasons (their places) and the
 *    written text, then closes the screen;
 * 1: a toolbar's back arrow: goes back.
 */
class CallbackClickListener(private val activity: Activity, private val mode: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // As the exercise feedback sheet with the same chips sends (ClickActionListener mode 4):
                // the picked chips by their 1-based place in this order, then the text; the flag that
                // the screens thank the user by is set.
                val screen = activity as NewFeedbackActivity
                var reasons = ""
                if (screen.selectedTags.isNotEmpty()) {
                    val order = listOf(2131362245, 2131362246, 2131362247, 2131362243, 2131362244, 2131362239, 2131362242)
                    val picked = order.indices.filter { screen.selectedTags.contains(order[it]) }.map { it + 1 }
                    @Suppress("UNCHECKED_CAST")
                    reasons = decodeString("", "") + picked.joinToString(decodeString("", ""), transform = IntFormatter() as (Int) -> CharSequence) + "\n\n"
                }
                val message = screen.binding.contentInput.text.toString().trim()
                FeedbackState.feedbackPending = true
                screen.lifecycleScope.launch {
                    FeedbackSender.send(screen, reasons + message, true)
                    screen.finish()
                }
            }
            else -> activity.onBackPressed()
        }
    }
}
