/*
 * Shows a Compose-rendered dialog fragment and reports its lifecycle to PremiumState, tagging each
 * event with the source string given to show. show stores that source in the arguments.
 * onViewCreated records a view event, while onCancel and any other caller of trackEvent record an
 * action event. Both read the source from the arguments and fall back to defaultValue when the
 * arguments or the entry are missing.
 */
package app.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.callbacks.PromptResultCallback
import app.params.ComposeHelper
import app.params.DialogSheetFragment
import strings.StringDecoder
import app.premium.PremiumState
import app.ui.compose.DayStreakLambda
import androidx.core.os.bundleOf
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.internal.composableLambdaInstance as ComposableLambdaImpl

class PromptDialogFragment : DialogSheetFragment() {

    /**
     * This is a field initializer because registerForActivityResult must be called before the
     * fragment reaches STARTED; any result is handed to PromptResultCallback.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PromptResultCallback(this))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeHelper.createView(this, ComposableLambdaImpl(333490122, true, DayStreakLambda(this)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        PremiumState.instance.track(StringDecoder.decode("", ""), arguments?.getString(argumentKey) ?: defaultValue)
    }

    override fun onCancel(dialog: DialogInterface) {
        trackEvent(StringDecoder.decode("", ""))
    }

    /**
     * The source is read from the arguments on every call, so it stays correct after the fragment
     * is recreated from saved state.
     */
    fun trackEvent(event: String) {
        PremiumState.instance.trackWithAction(
            StringDecoder.decode("", ""),
            arguments?.getString(argumentKey) ?: defaultValue,
            event,
        )
    }

    companion object {
        @JvmField
        val argumentKey = StringDecoder.decode("", "")

        @JvmField
        val defaultValue = StringDecoder.decode("", "")

        init {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
        }

        fun show(fragmentManager: FragmentManager, from: String) {
            PromptDialogFragment()
                .apply {
                    arguments = bundleOf(StringDecoder.decode("", "") to from)
                }
                .show(fragmentManager, StringDecoder.decode("", ""))
        }
    }
}
