/*
 * Routes clicks from many views through one listener class. The selector fixed at construction
 * decides which type the stored target is cast to and what the click does: dismiss a dialog,
 * finish an activity, reset results, select a goal option, or swap a footer for a header with
 * animations.
 */
package app.dispatch

import app.dialogs.AccountDialog
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.zaldadex.workout.framework.data.WorkoutSp
import com.zaldadex.workout.waterplan.activity.WelmeFenActivity
import com.inmobi.media.ce_2
import app.dialog.HeightPickerSheet
import ralrerio.dumbbellapp.homeworkout.ui.adapter.ResultAdapter
import app.exercise.ui.GoalSelectFragment
import app.workout.ui3.WeightPickerDialog

/**
 * The target is cast only inside the chosen branch, so a target that does not match its selector
 * fails with ClassCastException when clicked, not when the listener is built.
 */
class ClickDispatcher3(private val target: Any?, private val selector: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (selector) {
            0 -> ce_2.b(target as ce_2?, v)
            1 -> (target as HeightPickerSheet).dismiss()
            2 -> (target as AccountDialog).dismiss()
            // If resultListener is null, this click does nothing.
            3 -> (target as ResultAdapter).resultListener?.onReset()
            4 -> {
                (target as GoalSelectFragment).selectOption(1)
                // On every click, the global countdown setting is written after the option has
                // been selected.
                WorkoutSp.countdownSeconds = 1
            }
            5 -> (target as WeightPickerDialog).let {
                // Hide the footer and bring the header back in
                it.footerView.visibility = View.GONE
                val anim: Animation =
                    AnimationUtils.loadAnimation(it.context, 2130772034)
                it.footerView.startAnimation(anim)
                // The header is made visible before its animation starts, so the entering
                // animation is seen.
                it.headerView.visibility = View.VISIBLE
                val outlineAnim: Animation =
                    AnimationUtils.loadAnimation(it.context, 2130772029)
                it.headerView.startAnimation(outlineAnim)
            }
            else -> (target as WelmeFenActivity).finish()
        }
    }
}
