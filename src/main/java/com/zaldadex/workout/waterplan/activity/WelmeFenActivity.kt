/*
 * Shows the drink reminder popup: it inflates the popup layout, logs a show event, fills the
 * message from ReminderText.titleRes() and wires the close button to finish and the button area to
 * a ContextMenuClickListener built with this activity and 4. Touches outside do not close it, and
 * onStart stretches the window to the screen width.
 */
package com.zaldadex.workout.waterplan.activity

import androidx.appcompat.app.AppCompatActivity as ActivityWrapper
import com.zaldadex.workout.waterplan.ads.DrinkAdManager as AdManager
import analytics.logEvent
import android.content.Context
import android.os.Bundle
import basecontext.wrap
import by.kirich1409.viewbindingdelegate.viewBinding
import ralrerio.dumbbellapp.homeworkout.R
import com.zaldadex.workout.waterplan.databinding.WtActivityDrinkBinding
import reminder.ActionOrder as ReminderText
import v7.DimenUtil
class WelmeFenActivity : ActivityWrapper() {

    /**
     * Bound from the content view, so it is read only after setContentView in onCreate.
     */
    private val binding by viewBinding(WtActivityDrinkBinding::bind)

    /** The popup's views (under another JVM name: the delegated property's getter has this one). */
    @JvmName("popupBinding")
    fun getBinding(): WtActivityDrinkBinding = binding

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase.wrap())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wt_activity_drink)

        setFinishOnTouchOutside(false)

        logEvent("popup_drink_show", "")


        binding.apply {
            messageText.text = getString(ReminderText.titleRes())
            closeButton.let {
                it.setOnClickListener {
                    finish()
                }
            }
            buttonLayout.setOnClickListener {
                app.ui.listeners.ContextMenuClickListener(this@WelmeFenActivity, 4).onClick(it)
            }

            val adItem = AdManager.instance.get(this@WelmeFenActivity).ad
            if (adItem != null) {

            }
        }

    }

    override fun onStart() {
        super.onStart()

        // Set on every start, taking whatever width DimenUtil.getScreenWidth reports at that
        // moment.
        window.attributes.width = DimenUtil.getScreenWidth(this)
    }

    override fun onDestroy() {
        AdManager.instance.get(this)
        super.onDestroy()
    }

    companion object {

    }
}
