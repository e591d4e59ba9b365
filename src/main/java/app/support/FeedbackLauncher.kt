/*
 * Opens the feedback screen and toasts on success. openFeedback starts FeedbackActivity and then
 * observes a new FeedbackResultLiveData with the activity as lifecycle owner. It routes each value
 * through ObserverWrapper into ShowToastAction, which shows a message only for true.
 */
package app.support

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.appcompat.app.AppCompatActivity as ActivityWrapper
import com.zaldadex.workout.framework.feature.me.FeedbackActivity
import strings.StringDecoder
import app.support.BooleanLiveData as FeedbackResultLiveData

class FeedbackLauncher {

    fun openFeedback(activity: Activity) {
        FeedbackActivity.start(activity, StringDecoder.decodeString("", ""), "")
        val tag = Constants.TAG
        val resultLiveData: LiveData<Boolean> = FeedbackResultLiveData()
        // The cast requires an AppCompatActivity; any other activity throws here after the
        // feedback screen has already been started.
        resultLiveData.observe(activity as ActivityWrapper, ObserverWrapper(ShowToastAction(activity)))
    }

    /** Opens the feedback screen, as [openFeedback] does. */
    fun launch(activity: Activity) = openFeedback(activity)
}
