package app.settings

import android.app.Activity
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.sender.FeedbackSender
import app.support.FeedbackHelper
import com.zaldadex.workout.framework.feature.me.NewFeedbackActivity
import kotlinx.coroutines.launch

/**
 * Click listener shared by screens, chosen by [mode]:
 * 0: the submit button of the feedback screen: sends the picked reasons and the written text, then
 *    closes the screen;
 * 1: a toolbar's back arrow: goes back.
 */
class CallbackClickListener(private val activity: Activity, private val mode: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val screen = activity as NewFeedbackActivity
                val reasons = screen.selectedTags.joinToString(" ") { FeedbackHelper.getStringForMenuId(it, screen) }
                val message = screen.binding.contentInput.text.toString().trim()
                screen.lifecycleScope.launch {
                    FeedbackSender.send(screen, reasons + "\n\n" + message, true)
                    screen.finish()
                }
            }
            else -> activity.onBackPressed()
        }
    }
}
