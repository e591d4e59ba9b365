/*
 * Handles the submit tap on the feedback screen. If the view model says submission isn't allowed,
 * it shows an error toast and stays open. Otherwise it logs an event and gathers the trimmed text
 * and the checked options. It sends them through FeedbackHelper with the contact info, or else in
 * a coroutine on the activity's lifecycle scope. Then it sets the pending-feedback flag and
 * finishes the activity.
 */
package app.settings

import lib.workout.app.framework.utils.FeedbackState
import analytics.ActivityLogger
import android.view.View
import androidx.lifecycle.lifecycleScope
import databinding.FeedbackBinding as FeedbackViews
import app.params.decodeString
import app.support.FeedbackHelper
import toast.ToastHelper
import ralrerio.dumbbellapp.homeworkout.R
import com.zaldadex.workout.framework.feature.me.FeedbackActivity
import app.support.IntFormatter
import kotlinx.coroutines.launch

class FeedbackSubmitAction(
    val activity: FeedbackActivity,
    val dataHolder: FeedbackViews,
) : (View) -> Unit {

    override fun invoke(v: View) {
        if (!activity.viewModel.submitState.canSubmit.value) {
            ToastHelper.show(activity, dataHolder.anchorView, activity.getString(R.string.error_default))
        } else {
            val str = decodeString("", "")
            ActivityLogger.log(activity, str, "")
            // A null or blank input field both end up as an empty string, so the message may carry
            // only the option list.
            val feedback = activity.binding.feedbackInput.text?.trim()?.toString() ?: ""
            // Selected options are reported 1-based
            val checkedIndexes = ArrayList<Int>()
            // Example: checks [true, false, true] collect [1, 3] before being joined into
            // selectedText.
            activity.viewModel.optionChecks.value.forEachIndexed { index, checked ->
                if (checked) checkedIndexes.add(index + 1)
            }
            val selectedText = checkedIndexes.joinToString(decodeString("", ""), transform = IntFormatter() as (Int) -> CharSequence)
            // Both conditions must hold: non-empty contactInfo and the contact option among the
            // selected ids. In every other case the coroutine path runs, with null as its fourth
            // argument.
            if (activity.contactInfo.isNotEmpty() && activity.selectedOptionIds.contains(R.id.option_contact)) {
                FeedbackHelper.sendAudioFeedback(
                    activity,
                    decodeString("", "") + selectedText + "\n\n" + feedback,
                    activity.contactInfo,
                )
            } else {
                @Suppress("UNCHECKED_CAST")
                activity.lifecycleScope.launch(block = SendFeedbackCoroutine(activity, selectedText, feedback, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
            }
            // Reached on both send paths right after the send is started, so the flag and finish
            // never wait for the send to complete.
            FeedbackState.feedbackPending = true
            activity.finish()
        }
    }
}
