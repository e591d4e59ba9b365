/*
 * Shows the privacy policy screen on top of PolicyActivity. It wraps the base context for locale,
 * sets the toolbar title, and applies edge-to-edge or status bar styling depending on the SDK
 * level. It then tints the back icon and routes it to the back dispatcher.
 */
package com.zaldadex.workout.framework.feature.me

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.lp.common.core.activity.PolicyActivity
import ralrerio.dumbbellapp.homeworkout.R
import androidx.core.content.ContextCompat as ColorCompat
import lib.framework.main.common.locale.RtlUtils as ContextChecks
import app.support.WindowInsetsHelper
import v7.KeyboardHider

class MyPolicyActivity : PolicyActivity() {
    private lateinit var toolbar: Toolbar
    override fun attachBaseContext(newBase: Context) {
        // The locale wrapper must be applied here, before resources load, so that strings and
        // layout direction follow it.
        super.attachBaseContext(ContextChecks.wrapLocale(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbar = findViewById(R.id.toolbar)
        toolbar.setTitle(R.string.privacy_policy)
        KeyboardHider.setupToolbar(toolbar)
        // Edge-to-edge handling is used on API 35 and above; older versions use the status bar
        // setup instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            WindowInsetsHelper.enableEdgeToEdge(this)
        } else {
            KeyboardHider.setupStatusBar(this)
        }
        // Tint the navigation icon
        val navigationIcon: Drawable? = ColorCompat.getDrawable(this, R.drawable.ic_back)
        // getDrawable can return null, in which case the tint is skipped and the toolbar gets no
        // navigation icon.
        navigationIcon?.setColorFilter(
            ColorCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY
        )
        toolbar.setNavigationIcon(navigationIcon)
        toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }
}
