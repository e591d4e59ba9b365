package dialog

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.support.StoreNavigator
import com.zaldadex.workout.framework.data.WorkoutSp
import com.zaldadex.workout.framework.feature.me.FeedbackActivity
import prefs.PreferenceStore
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.ui.activity.ExerciseResultActivity

/**
 * Asked after a workout: is the user satisfied with the app? Yes opens the store page to rate
 * it, no opens the feedback page. Once shown it is not asked again for this app version
 * (StepCounterConfig.shouldShowSatisfied reads WorkoutSp.maxSets).
 */
class ExerciseResultDialog(private val activity: ExerciseResultActivity) : AlertDialog(activity) {

    init {
        setMessage(activity.getString(R.string.result_satisfied_question, activity.getString(R.string.navi_app_name)))
        setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.rate_us)) { dialog, _ ->
            dialog.dismiss()
            StoreNavigator.show(activity)
        }
        setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.feedback)) { dialog, _ ->
            dialog.dismiss()
            FeedbackActivity.start(activity)
        }
    }

    override fun show() {
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        super.show()
        val version = PreferenceStore.getPreferences(activity).getInt("app_version_code", 0)
        WorkoutSp.maxSets = if (version > 0) version else 1
    }
}
