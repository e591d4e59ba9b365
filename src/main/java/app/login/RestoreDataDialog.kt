/*
 * Centred dialog that shows restore_data_message formatted with accountName. Neither outside taps
 * nor the back key close it, and it wires no buttons, so only a dismiss() call made elsewhere
 * closes it.
 */
package app.login

import ralrerio.dumbbellapp.homeworkout.R
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import auth.LoginPrefs
import databinding.RestoreDataBinding
import analytics.ActivityLogger
import v7.DimenUtil
class RestoreDataDialog(
        context: Context,
        private val accountName: String)
    : Dialog(context, R.style.NoTitleDialog) {

    private val binding = RestoreDataBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setCanceledOnTouchOutside(false)
        // setCancelable(false) also blocks the back key, which setCanceledOnTouchOutside alone
        // does not.
        setCancelable(false)
        ActivityLogger.logEvent(context, "fb_restoredata_show", LoginPrefs.getLoginFlag())

        val window = window
        if (window != null) {
            window.setBackgroundDrawable(null)
            window.setGravity(Gravity.CENTER)
            val margin = context.resources.getDimensionPixelSize(R.dimen.spacing_xxxxlarge) * 2
            window.attributes.width = DimenUtil.screenWidth(context) - margin
            window.attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        }

        binding.text.text = context.getString(R.string.restore_data_message, accountName)
    }
}
