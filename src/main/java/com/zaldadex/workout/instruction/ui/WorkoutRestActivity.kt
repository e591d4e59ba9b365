/*
 * Rest screen whose finish button closes it. Its title is set after the base toolbar setup, and it
 * replaces the base top-margin step with a KeyboardHider call.
 */
package com.zaldadex.workout.instruction.ui

import android.view.View
import ralrerio.dumbbellapp.homeworkout.R
import v7.KeyboardHider
import viewutils.lazyView

class WorkoutRestActivity : WorkoutBaseActivity() {

    private val finishedBtn by lazyView<View>(R.id.tv_rest_finished)

    override fun applyToolbarTopMargin() {
        KeyboardHider.setupKeyboardHide(toolbar)
    }

    override fun getLayoutId(): Int {
        return 2131558486
    }

    override fun initViews() {
        finishedBtn.setOnClickListener { finish() }
    }

    override fun setupToolbar() {
        super.setupToolbar()
        supportActionBar?.title = getString(2131952626)
    }
}
