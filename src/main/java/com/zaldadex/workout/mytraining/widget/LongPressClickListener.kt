package com.zaldadex.workout.mytraining.widget

import android.view.View

/**
 * Long-click listener of a [LongPressButton]: a long press starts a thread that repeats the
 * button's listener while the button stays pressed.
 */
class LongPressClickListener(private val button: LongPressButton) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        Thread(button.LongPressRepeater()).start()
        return true
    }
}
