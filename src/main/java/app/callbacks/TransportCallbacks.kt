/*
 * Bundles three unrelated listeners, each casting owner to the type it needs: a weight sheet's
 * picker change, a boolean result in the workout editor, and window insets on the exercise screen.
 * A picker change makes the sheet re-read its pickers. A false result opens the FAQ screen and
 * records that the intro was shown. Insets become padding on the view.
 */
package app.callbacks

import android.view.View
import androidx.appcompat.widget.picker.NumberPickerView
import app.dialog.WeightPickerSheet
import adapter.InterstitialAdapter.ShowListener as OnResultListener
import com.zaldadex.workout.framework.data.WorkoutSp
import com.zaldadex.workout.framework.feature.feedback.FAQDialogActivity as NewFAQActivity
import ralrerio.dumbbellapp.homeworkout.ui.activity.ExerciseActivity
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutEditActivity

// R8 had merged this class with lambdas of the ExoPlayer, myTarget, Firebase and datatransport
// libraries (player-error event, ad result, component factory, CCT upload); those libraries keep
// their own copies, so only the app's bodies are here.
class TransportCallbacks(
owner: Any
) : NumberPickerView.OnValueChangeListener, androidx.core.view.OnApplyWindowInsetsListener,
    OnResultListener {

    private val owner: Any = owner

    override fun onValueChange(p0: NumberPickerView?, p1: Int, p2: Int) {
        (owner as WeightPickerSheet).readWeightFromPickers()
    }

    override fun onResult(isChecked: Boolean) {
        // A true result does nothing; only false leads to the FAQ screen and then the intro flag.
        if (isChecked) {
            return
        }
        NewFAQActivity.start(owner as MyWorkoutEditActivity)
        WorkoutSp.markIntroShown()
    }

    override fun onApplyWindowInsets(v: View, defaultValue: androidx.core.view.WindowInsetsCompat): androidx.core.view.WindowInsetsCompat {
        val viewInsetsCompat = defaultValue.getInsets(androidx.core.view.WindowInsetsCompat.Type.systemBars())
        val exerciseActivity: ExerciseActivity = owner as ExerciseActivity
        val resources = exerciseActivity.resources
        val showTimer = resources.configuration.orientation

        // 横屏时把内容避开左右两侧较宽的系统栏
        if (showTimer == android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape only the wider side is padded. For example, left 0 and right 48 gives
            // right padding 48 and left 0; equal sides pad the left.
            if (viewInsetsCompat.right > viewInsetsCompat.left) {
                v.setPadding(0, v.paddingTop, viewInsetsCompat.right, viewInsetsCompat.bottom)
            } else {
                v.setPadding(viewInsetsCompat.left, v.paddingTop, 0, viewInsetsCompat.bottom)
            }
        } else {
            // Portrait pads only the bottom; on every path the view's existing top padding is
            // kept.
            v.setPadding(0, v.paddingTop, 0, viewInsetsCompat.bottom)
        }
        // Returning CONSUMED keeps these insets from being passed on to child views.
        return androidx.core.view.WindowInsetsCompat.CONSUMED
    }
}
