/*
 * Explains that Facebook sync is unavailable and offers data recovery through a web login.
 * onCreate styles the description, prefixes the action label with an icon, logs analytics events
 * and wires both buttons. The connect button opens a login URL in a Custom Tab and sets
 * AppConfig.webLoginLaunched, a shared flag that onResume reads to finish the activity when the
 * user returns.
 */
package androidx.core.lg.view

import ralrerio.dumbbellapp.homeworkout.R
import analytics.ActivityLogger
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import appcontext.AppContextHolder
import auth.LoginPrefs
import androidx.appcompat.app.AppCompatActivity as ActivityWrapper
import databinding.FacebookFindDataBinding
import lib.framework.main.common.locale.RtlUtils as ContextChecks
import app.locale.LocaleCodes
import app.locale.LocaleConfig
import android.text.style.ImageSpan as DrawableSpan
import v7.KeyboardHider
import ui.onClick
import app.backup.Settings2 as AppConfig

/**
 * Shown when Facebook sync is not supported; offers restoring data through a web login.
 */
class FacebookFindDataActivity : ActivityWrapper() {

    /**
     * Inflated on first access in onCreate, after super.onCreate, when layoutInflater is ready.
     */
    private val binding: FacebookFindDataBinding by lazy {
        val inflater = layoutInflater
        FacebookFindDataBinding.inflate(inflater)
    }

    /**
     * The wrapped context becomes the base context, so later resource and string lookups here go
     * through it.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ContextChecks.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        KeyboardHider.install(this)

        // Log
        ActivityLogger.log(
            this,
            "fb_nosupport_show",
            LoginPrefs.getLoginFlag(),
        )

        KeyboardHider.setEnabled(binding.contentLayout, false)

        setContentView(binding.root)

        // Setup description with smaller body text
        val fullText = getString(R.string.fb_sync_not_support)
        val index_n = fullText.indexOf("\n")   // The position of \n
        val startTag = "<b>"
        // Offsets come from the tagged text; since the tag starts here, this offset is also the
        // first bold character after stripping, if nothing removed precedes it.
        val startIndex = fullText.indexOf(startTag) // The position of <b

        val spannableString = SpannableString(
            fullText.replace(startTag, "")
                .replace("</b>", "")
        )
        // Example: for "Title\nBody" index_n is 5, so the size applies from 6 on; with no newline,
        // -1 + 1 gives 0 and all text is resized.
        spannableString.setSpan(
            AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.fb_notsupport_desc_text_font_size)),
            index_n + 1,   // Start after \n
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE,
        )
        // The color runs from the first bold character to the very end, not just to the closing
        // tag.
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.def_primary_color)),
            startIndex,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE,
        )
        binding.descriptionText.text = spannableString

        // Setup icon for action text
        val context = binding.actionText.context
        val drawable = ContextCompat.getDrawable(context, R.drawable.facebook_mini)
        // When the drawable can't be resolved, the label keeps its plain text and gets no icon.
        drawable?.let {
            val iconSize = binding.actionText.resources.getDimensionPixelSize(R.dimen.solidbtn_icon_common_sizex)
            it.setBounds(0, 0, iconSize, iconSize)
            val imageSpan = DrawableSpan(it, DynamicDrawableSpan.ALIGN_BASELINE)
            val text = "  ${binding.actionText.text.toString().trim()}" // Spaces to accommodate icon
            val spannableString = SpannableString(text)
            // The span covers only index 0, so the icon replaces the first space and the second
            // keeps a gap before the trimmed label.
            spannableString.setSpan(imageSpan, 0, 1, 1)
            binding.actionText.text = spannableString
        }

        // Setup header logo
        binding.logoImage.setImageResource(R.drawable.app_logo)

        // Setup close button
        binding.closeButton.setImageResource(R.drawable.close)
        binding.closeButton.onClick(600) {
            // Log
            ActivityLogger.log(
                this@FacebookFindDataActivity,
                "fb_restore_close",
                LoginPrefs.getLoginFlag(),
            )
            finish()
        }

        // Setup Connect button
        binding.webLoginButton.onClick(600) {
            // Log
            ActivityLogger.log(
                this,
                "fb_restore_click",
                LoginPrefs.getLoginFlag(),
            )

            // Get application name
            val appName = getString(R.string.app_name)
            try {
                if (AppConfig.domain.isNullOrEmpty()) {
                    Toast.makeText(
                        this,
                        "Current domain is for test use，must call FacebookWebLogin.setDomain(...)",
                        Toast.LENGTH_SHORT,
                    ).show()
                }
                // A null domain falls back to the test subdomain; a fresh tag id is created on
                // every click.
                val url =
                    "https://${AppConfig.domain ?: "fblogin-test"}.weblogin.example/login.html?" +
                        "pkg=${packageName}&tagid=${LoginPrefs.createTagId()}&" +
                            "lancode=${LocaleCodes.getCode(LocaleConfig.current)}&" +
                            "appname=${appName}&firststart=${LoginPrefs.loggedIn}"
                CustomTabsIntent.Builder().build()
                    .launchUrl(
                        this,
                        Uri.parse(url),
                    )
                // Set only after launchUrl returns, so a launch that throws leaves the flag
                // unchanged and the activity open.
                AppConfig.webLoginLaunched = true

                // log
                ActivityLogger.log(
                    AppContextHolder.get(),
                    "facebook_web_login_launch",
                    "",
                )
            } catch (ignore: Exception) {
                // Any failure building or launching the URL, such as no app to open it, is printed
                // and swallowed.
                ignore.printStackTrace()
            }
        }
    }

    /**
     * Also runs on the first resume after onCreate, so if the flag is already true the activity
     * closes at once.
     */
    override fun onResume() {
        super.onResume()
        if (AppConfig.webLoginLaunched) {
            finish()
        }
    }
}
