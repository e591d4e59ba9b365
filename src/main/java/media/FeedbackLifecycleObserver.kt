package media

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import feedback.FeedbackLaunchers

/** Drops the feedback screen's gallery and camera launchers when the screen is destroyed. */
class FeedbackLifecycleObserver : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        FeedbackLaunchers.clear()
    }
}
