/*
 * Hosts the reminder fragment inside a toolbar layout and installs the keyboard hider before
 * initialisation.
 */
package com.zaldadex.workout.framework.feature.reminder

import ralrerio.dumbbellapp.homeworkout.R
import app.base2.BackNavigationActivity
import v7.KeyboardHider
import app.reminder.ReminderFragment

class ReminderActivity : BackNavigationActivity() {
    override val layoutId: Int get() {
        return R.layout.app_activity_toolbar
    }

    override fun onPreInit() {
        KeyboardHider.install(this)
    }

    override fun onInitListeners() {
        // After a recreation the restored fragment is already in the container.
        if (supportFragmentManager.findFragmentById(R.id.container) != null) return
        supportFragmentManager.beginTransaction()
            .add(R.id.container, ReminderFragment())
            .commitAllowingStateLoss()
    }


}
