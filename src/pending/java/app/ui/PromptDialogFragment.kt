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
import app.params.StringDecoder
import app.premium.PremiumState
import app.ui.compose.DayStreakLambda
import n2.d_2
import u.e_2
import y0.a_2

class PromptDialogFragment : DialogSheetFragment() {

    val resultLauncher = registerForActivityResult(e_2(), PromptResultCallback(this))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeHelper.createView(this, a_2(333490122, DayStreakLambda(this), true))
    }

    override fun onViewCreated(view: View) {
        PremiumState.instance.track(StringDecoder.decode("", ""), arguments?.getString(argumentKey) ?: defaultValue)
    }

    override fun onCancel(dialog: DialogInterface) {
        trackEvent(StringDecoder.decode("", ""))
    }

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
                    arguments = d_2.a(StringDecoder.decode("", "") to from)
                }
                .show(fragmentManager, StringDecoder.decode("", ""))
        }
    }
}
