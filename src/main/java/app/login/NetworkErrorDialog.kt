/*
 * Centred error dialog for a failed network attempt. onCreate sizes the window to the screen width
 * minus two spacing_xxxxlarge margins, logs a show event and wires the dismiss and retry buttons.
 * Retry dismisses first and then calls retryAction.onRetry().
 */
package app.login

import ralrerio.dumbbellapp.homeworkout.R
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import auth.LoginPrefs
import callbacks.NetworkErrorCallback
import databinding.NetworkErrorBinding
import analytics.ActivityLogger
import v7.DimenUtil
import v7.ViewUtils

class NetworkErrorDialog(
    context: Context,
    private val retryAction: NetworkErrorCallback
) : Dialog(context, R.style.NoTitleDialog) {

    private val binding = NetworkErrorBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Outside taps do not close it, but the back key still can, because cancelable is left at
        // its default.
        setCanceledOnTouchOutside(false)
        val window = window
        if (window != null) {
            window.setBackgroundDrawable(null)
            window.setGravity(Gravity.CENTER)
            val margin = context.resources.getDimensionPixelSize(R.dimen.spacing_xxxxlarge) * 2
            // window.attributes is edited in place during onCreate, which runs before the window
            // is added, so these sizes apply when the dialog is first shown.
            window.attributes.width = DimenUtil.screenWidth(context) - margin
            window.attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        ActivityLogger.logEvent(context, "fb_network_failed_show", LoginPrefs.getLoginFlag())

        ViewUtils.onDebouncedClick(binding.dismissButton, debounce = 600) { dismiss() }
        ViewUtils.onDebouncedClick(binding.retryButton, debounce = 600) {
            dismiss()
            retryAction.onRetry()
        }
    }
}
