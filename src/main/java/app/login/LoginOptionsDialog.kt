/*
 * Bottom sheet that offers sign-in choices: a notice, an underlined find-data link, a Google
 * button that hands off to request.signInWithGoogle(), and an others button whose listener expands
 * more options. The Google button and the find-data link log an event and dismiss the sheet, and
 * onStart then raises the sheet's peek height.
 */
package app.login

import ralrerio.dumbbellapp.homeworkout.R
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.View
import androidx.core.lg.view.FacebookFindDataActivity
import app.base.BaseBottomSheetDialog
import app.base.SheetExpandCallback
import app.settings.CallbackDispatcher
import auth.LoginPrefs
import databinding.LoginOptionsBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import analytics.ActivityLogger
import v7.ViewUtils

class LoginOptionsDialog(
    context: Context,
    private val request: CallbackDispatcher
) : BaseBottomSheetDialog(context, R.style.AppSheetDialog) {

    private val binding = LoginOptionsBinding.inflate(layoutInflater)
    private val rtlMark: String = "\u200F"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // rtlMark is put in front of the string resource, and the joined text is then parsed as
        // HTML.
        binding.noticeText.text = Html.fromHtml(rtlMark + context.getString(R.string.facebook_no_longer_supported))
        val findData = SpannableString(context.getString(R.string.forgot_find_data))
        findData.setSpan(UnderlineSpan(), 0, findData.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.findDataText.text = findData

        binding.closeButton.setImageResource(R.drawable.ic_baseline_close_24)
        ViewUtils.onDebouncedClick(binding.closeButton, debounce = 600) { dismiss() }
        binding.othersButton.setOnClickListener(OthersLoginClickListener(binding, this))
        ViewUtils.onDebouncedClick(binding.googleButton, debounce = 600) {
            dismiss()
            ActivityLogger.logEvent(context, "login_click_google", "")
            request.signInWithGoogle()
        }
        ViewUtils.onDebouncedClick(binding.findDataText, debounce = 600) {
            // The flag reads false until the first click stores true. So the first click sets
            // loggedIn to true and every later click sets it to false, before the event logs
            // getLoginFlag().
            val isFirstClick = LoginPrefs.getPrefs().getBoolean("first_click_find_data", false)
            if (isFirstClick) {
                LoginPrefs.loggedIn = false
            } else {
                LoginPrefs.getPrefs().edit().putBoolean("first_click_find_data", true).apply()
                LoginPrefs.loggedIn = true
            }
            ActivityLogger.logEvent(context, "fb_find_click", LoginPrefs.getLoginFlag())
            val intent = Intent(context, FacebookFindDataActivity::class.java)
            context.startActivity(intent)
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // The sheet behaviour sits on the content root's parent container, so setContentView in
        // onCreate must have run first. BottomSheetBehavior.from throws if that view carries no
        // behaviour.
        BottomSheetBehavior.from(binding.root.parent as View).run {
            addBottomSheetCallback(SheetExpandCallback(this))
            // A peek height of Int.MAX_VALUE asks for the collapsed sheet to be as tall as
            // possible.
            setPeekHeight(Int.MAX_VALUE)
        }
    }
}
