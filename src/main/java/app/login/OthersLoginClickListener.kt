/*
 * Click handler for the others button in LoginOptionsDialog: it hides the arrow and divider,
 * expands the expandable section and logs an event.
 */
package app.login

import android.view.View
import databinding.LoginOptionsBinding
import analytics.ActivityLogger

class OthersLoginClickListener(
        private val binding: LoginOptionsBinding,
        private val dialog: LoginOptionsDialog)
    : View.OnClickListener {

    override fun onClick(v: View?) {
        binding.arrowImage.visibility = View.INVISIBLE
        binding.divider.visibility = View.INVISIBLE
        binding.expandable.expand(true)
        ActivityLogger.logEvent(dialog.context, "login_click_others", "")
    }
}
