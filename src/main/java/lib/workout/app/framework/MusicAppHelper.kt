package lib.workout.app.framework

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.zaldadex.workout.framework.feature.feedback.FAQDialogActivity
import ralrerio.dumbbellapp.homeworkout.R
import toast.ToastHelper
import app.musicapps.AppChoiceItem
import app.support.WorkoutAppList

/** The music apps the user can open from a workout ([WorkoutAppList]). */
object MusicAppHelper {

    /** The apps in the order the chooser shows them, the default one ([defaultId], -1 for none) first. */
    @JvmStatic
    fun getMusicApps(defaultId: Int): ArrayList<AppChoiceItem> = WorkoutAppList.getSortedWorkouts(defaultId)

    /** The music app of that id, null when there is none (-1: none chosen). */
    @JvmStatic
    fun getMusicApp(id: Int): AppChoiceItem? = WorkoutAppList.find(id)

    /** Opens the app and remembers it was used; false when it could not be opened. */
    @JvmStatic
    fun applyMusicApp(context: Context, item: AppChoiceItem): Boolean = WorkoutAppList.launchAppAndRecord(context, item)

    /** Shows the message in the screen's toast bar with the icon (a drawable id); [onDismiss] runs when it goes. */
    @JvmStatic
    fun showToast(activity: Activity, root: ViewGroup, message: String, iconRes: Int, onDismiss: Function0<*>?) {
        ToastHelper.show(activity, root, message, iconRes, onDismiss)
    }

    /** Shows the message in the screen's toast bar (nothing when the screen is gone). */
    @JvmStatic
    fun showToast(activity: Activity?, root: ViewGroup, message: String) {
        if (activity != null) ToastHelper.showToast(activity, root, message)
    }

    /** Shows the message with the success icon. */
    @JvmStatic
    fun showSuccessToast(activity: Activity, root: ViewGroup, message: String) =
        showToast(activity, root, message, R.drawable.icon_toast_success, null)

    /** Shows the message with the notice icon (something went wrong). */
    @JvmStatic
    fun showErrorToast(activity: Activity, root: ViewGroup, message: String) =
        showToast(activity, root, message, R.drawable.icon_toast_notice, null)

    /** Opens the common questions (FAQ) page; [source] names where it was opened from (unused, may be null). */
    @JvmStatic
    fun openCommonQuestions(activity: Activity, source: String?) {
        FAQDialogActivity.start(activity)
    }
}
