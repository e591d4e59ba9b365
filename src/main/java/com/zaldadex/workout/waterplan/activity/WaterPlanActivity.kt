/*
 * Hosts the water-plan screen in one container and picks its root fragment from
 * WaterPlanPrefs.moduleEnabled: the goal screen when the module is on, the about screen when it is
 * off. onCreate logs a show event and queues the root load through the support delegate's
 * transaction delegate, forwarding the caller's "extra_from" string. onNewIntent loads a root only
 * when neither fragment is already present, so a repeated launch keeps the current screen.
 * onDestroy calls DrinkAdManager.instance.get with this activity unless clearOnDestroy was set
 * false.
 */
package com.zaldadex.workout.waterplan.activity

import com.zaldadex.workout.waterplan.ads.DrinkAdManager as AdManager
import analytics.logEvent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import app.welmefen.AboutFragment
import app.welmefen.WaterTrackerGoalFragment
import app.water.WaterPlanPrefs
import basecontext.wrap
import ralrerio.dumbbellapp.homeworkout.R
import me.yokeyword.fragmentation.SupportActivity as BaseActivity
import me.yokeyword.fragmentation.SupportHelper as FragmentFinder
import me.yokeyword.fragmentation.LoadRootAction as TransactionAction
import v7.KeyboardHider

class WaterPlanActivity : BaseActivity() {

    /**
     * Every Context this activity sees is the result of wrap() on the incoming base.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase.wrap())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wt_activity_water_plan)

        // Lets the layout draw under the status bar with dark status-bar icons; clearing
        // FLAG_TRANSLUCENT_STATUS next is needed for the statusBarColor set below to take effect.
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        val attributes = window.attributes
        attributes.flags = attributes.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS.inv()
        window.attributes = attributes
        window.statusBarColor = 0

        KeyboardHider.hide(this)

        if (WaterPlanPrefs.moduleEnabled) {
            logEvent("drink_home_show", "")

            // A missing extra becomes "", so the fragment always receives a non-null string.
            val from = intent.getStringExtra("extra_from") ?: ""
            val dailyGoalFragment = WaterTrackerGoalFragment()
            val bundle = Bundle()
            bundle.putString("extra_from", from)
            dailyGoalFragment.arguments = bundle
            val transactionDelegate = supportDelegate.transactionDelegate
            val fragmentManager = supportFragmentManager
            // 2131362302 is the fragment container
            transactionDelegate.enqueue(
                fragmentManager,
                TransactionAction(transactionDelegate, 2131362302, dailyGoalFragment, fragmentManager, true)
            )

        } else {

            val fromA = intent.getStringExtra("extra_from") ?: ""
            // Only this branch logs the caller's source; the enabled branch logs an empty
            // parameter.
            logEvent("drink_turnon_show", fromA)
            val fragment = AboutFragment()
            val bun = Bundle()
            bun.putString("extra_from", fromA)
            fragment.arguments = bun
            val transactionDelegate = supportDelegate.transactionDelegate
            val fragmentManager = supportFragmentManager
            // Same queued load as the enabled branch except for the fragment and the final
            // boolean.
            transactionDelegate.enqueue(
                fragmentManager,
                TransactionAction(transactionDelegate, 2131362302, fragment, fragmentManager, false)
            )
        }
    }


    override fun onDestroy() {
        if (clearOnDestroy) {
            AdManager.instance.get(this)
        }

        super.onDestroy()
    }

    /**
     * Public so a caller can turn off the DrinkAdManager call in onDestroy; defaults to true.
     */
    var clearOnDestroy = true

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        if (intent == null) {
            return
        }

        // Either fragment already in the manager means a root is showing, so the new intent
        // changes nothing.
        val dailyCoachGoal = FragmentFinder.findFragment(supportFragmentManager, WaterTrackerGoalFragment::class.java)
        val aboutF = FragmentFinder.findFragment(supportFragmentManager, AboutFragment::class.java)

        if (dailyCoachGoal != null || aboutF != null) {
            return
        }

        if (WaterPlanPrefs.moduleEnabled) {
            val from = intent.getStringExtra("extra_from") ?: ""
            val dailyGoalFragment = WaterTrackerGoalFragment()
            val bundle = Bundle()
            bundle.putString("extra_from", from)
            dailyGoalFragment.arguments = bundle
            loadRootFragment(2131362302, dailyGoalFragment)
        } else {
            // Unlike onCreate's disabled branch, this AboutFragment gets no arguments, so it
            // receives no "extra_from".
            val fragment = AboutFragment()
            loadRootFragment(2131362302, fragment)
        }
    }
}
