/*
 * Runs one of four UI actions on a target, picked by kind: 0 reports a selector-launch error to a
 * credential controller's callback, 1 marks a ReminderSetActivity2 ready, 2 plays an
 * ExerciseInfoFragment's exit animation, and any other value asks for the soft keyboard on a View.
 * The target must be the type that its kind expects, or the cast throws ClassCastException.
 */
package app.callback.tasks

import android.view.View
import android.view.inputmethod.InputMethodManager
import com.zaldadex.workout.framework.feature.me.ReminderSetActivity2
import androidx.core.content.ContextCompat as ColorCompat
import androidx.credentials.exceptions.CreateCredentialUnknownException as SelectorUiException
import androidx.credentials.playservices.controllers.CreatePublicKeyCredential.CredentialProviderCreatePublicKeyCredentialController as PublicKeyCredentialController
import app.display.DimenUtils
import app.exercise.ui.ExerciseInfoFragment

class UiRunnable(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> handleStateError()
            1 -> onHandleHandler()
            2 -> onHandleSlideMoveDown()
            else -> onSoftKeyboard()
        }
    }


    private fun handleStateError() {
        val controller = target as PublicKeyCredentialController
        controller.callback.onError(
            SelectorUiException("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context.")
        )
    }


    private fun onSoftKeyboard() {
        val view = target as View
        // The manager may be null, and then no keyboard is shown.
        val inputMethodManager = ColorCompat.getSystemService(view.context, InputMethodManager::class.java)
        inputMethodManager?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }


    private fun onHandleHandler() {
        target as ReminderSetActivity2
        // The cast on the line above smart-casts target, so isReady is set on the activity.
        target.isReady = true
    }


    private fun onHandleSlideMoveDown() {
        val fragment = target as ExerciseInfoFragment
        // A fragment that is not added is skipped, since requireContext would throw for it.
        if (fragment.isAdded) {
            fragment.isExiting = true
            // Both views must be non-null once the fragment is added, or !! throws. The mask fade
            // and the slide-out below both last 300 ms.
            val maskView = fragment.maskView!!
            maskView.animate().alpha(0.0f).setDuration(300L).start()
            val contentView = fragment.contentView!!
            // slide the content out below the screen
            contentView.animate()
                .translationY(DimenUtils.getScreenHeight(fragment.requireContext()).toFloat())
                .setListener(ExerciseInfoFragment.ExitAnimListener(fragment))
                .setDuration(300L)
                .start()
        }
    }

}
