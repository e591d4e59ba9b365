package chain

import android.content.Intent
import app.ui.PromptDialogFragment
import com.zaldadex.workout.framework.feature.me.RemoveAdsActivity

/**
 * Click action of a prompt (a merged lambda: one class, the body chosen by [mode]).
 * Mode 4: the offer button of [PromptDialogFragment] opens the purchase screen through the
 * fragment's result launcher (the result is handled by its PromptResultCallback).
 */
class PromptCallback(private val target: Any, private val mode: Int) : () -> Unit {

    override fun invoke() {
        when (mode) {
            4 -> {
                val fragment = target as PromptDialogFragment
                val context = fragment.context ?: return
                fragment.resultLauncher.launch(Intent(context, RemoveAdsActivity::class.java))
            }
            else -> throw IllegalArgumentException("unknown mode $mode")
        }
    }
}
