package app.callbacks

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.premium.PremiumState
import app.ui.PromptDialogFragment

/**
 * Receives the result of the screen that [PromptDialogFragment] opened from its offer button:
 * once the user is premium the offer is no longer needed, so the prompt closes.
 */
class PromptResultCallback(private val fragment: PromptDialogFragment) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        if (PremiumState.isPremium && fragment.isAdded) {
            fragment.dismissSafely()
        }
    }
}
