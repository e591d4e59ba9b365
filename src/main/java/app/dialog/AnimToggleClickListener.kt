/*
 * Click listener that picks its action from type on each click: 0 swaps two layouts of a
 * WeightPickerSheet with animations, and any other value opens StepDetailActivity from a
 * MyDailyFragment. The target is cast at click time, so a mismatched type and target throw
 * ClassCastException then.
 */
package app.dialog

import android.content.Intent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import app.exercise.ui.MyDailyFragment
import com.zaldadex.workout.framework.data.WorkoutSp
import ralrerio.dumbbellapp.homeworkout.ui.activity.StepDetailActivity

class AnimToggleClickListener(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val sheet = target as WeightPickerSheet
                val numpad = sheet.findViewById<LinearLayout>(2131363130)
                val scrollView = sheet.findViewById<LinearLayout>(2131363129)
                // Visibility 8 is View.GONE and 0 is View.VISIBLE; this is the reverse of
                // ClickDispatcher type 0.
                numpad.visibility = 8
                numpad.startAnimation(AnimationUtils.loadAnimation(sheet.context, 2130772034))
                scrollView.visibility = 0
                scrollView.startAnimation(AnimationUtils.loadAnimation(sheet.context, 2130772029))
            }
            else -> {
                val fragment = target as MyDailyFragment
                // Fragment.startActivityForResult needs an attached fragment, hence the isAdded
                // check.
                if (WorkoutSp.reminderEnabled && fragment.isAdded) {
                    fragment.startActivityForResult(Intent(fragment.context, StepDetailActivity::class.java), 1000, null)
                }
            }
        }
    }
}
