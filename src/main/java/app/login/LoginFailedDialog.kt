/*
 * Shows a centred dialog saying a restore for appName failed, with an optional detail message.
 * onCreate sizes the window, logs a show event, fills the texts and wires two buttons. Dismiss
 * only closes the dialog; retry closes it and then calls retryAction.onRetry(). Outside taps never
 * close it.
 */
package app.login

import ralrerio.dumbbellapp.homeworkout.R
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import auth.LoginPrefs
import callbacks.LoginFailedCallback
import databinding.LoginFailedBinding
import analytics.ActivityLogger
import v7.DimenUtil
import v7.ViewUtils

class LoginFailedDialog(
        context: Context,
        private val appName: String,
        private val message: String,
        private val retryAction: LoginFailedCallback)
    : Dialog(context, R.style.NoTitleDialog) {

    private val binding = LoginFailedBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setCanceledOnTouchOutside(false)
        val window = window
        if (window != null) {
            window.setBackgroundDrawable(null)
            window.setGravity(Gravity.CENTER)
            // The width leaves spacing_xxxxlarge on each side: with a 1080 px screen and a 48 px
            // dimen, the width is 1080 - 96 = 984.
            val margin = context.resources.getDimensionPixelSize(R.dimen.spacing_xxxxlarge) * 2
            window.attributes.width = DimenUtil.screenWidth(context) - margin
            window.attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        ActivityLogger.logEvent(context, "fb_account_failed_show", LoginPrefs.getLoginFlag())
        binding.titleText.text = context.getString(R.string.restore_failed_tip, appName).trim()
        // An empty message leaves messageText with whatever visibility its layout gives it.
        if (message.isNotEmpty()) {
            binding.messageText.text = message
            binding.messageText.visibility = View.VISIBLE
        }

        ViewUtils.onDebouncedClick(binding.dismissButton, debounce = 600) { dismiss() }
        ViewUtils.onDebouncedClick(binding.retryButton, debounce = 600) {
            dismiss()
            retryAction.onRetry()
        }
    }
}
