/*
 * Handles three events, each for a different screen: a replace-exercise result in the workout
 * editor, a toolbar click on the weight record screen, and the ad inspector closing on the debug
 * screen. Each method casts owner to its own activity type, so an instance works only for the
 * method that matches the activity it was built with. The result path reads the replace fields of
 * the shared WorkoutCache and then clears them.
 */
package app.callbacks

import android.app.dly.detail.weight.WeightRecordActivity
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import app.dialog.WeightPickerSheet
import healthdata.DailyHealthDataAdapter as HealthDataHolder
import app.record.WeightChangeListener
import app.tables.ActionCopyUtils
import app.dispatch.TaskRunnable
import toast.ToastHelper
import app.weight.HealthPrefs
import app.cache.WorkoutCache
import com.zaldadex.workout.debuglab.DebugAdActivity
import com.google.android.gms.ads.AdInspectorError
import com.google.android.gms.ads.OnAdInspectorClosedListener
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutEditActivity

class ResultHandler(
    private val owner: Any
) : ActivityResultCallback<Any?>, Toolbar.OnMenuItemClickListener,
    OnAdInspectorClosedListener {
    // R8 had merged this class with an ExoPlayer listener event and a Crashlytics continuation;
    // those libraries keep their own copies, so only the app's bodies are here.

    override fun onActivityResult(data: Any?) {
        val result = data as ActivityResult
        // The code -1 is RESULT_OK; any other result code leaves the cached replace fields as they
        // were.
        if (result.resultCode == -1) {
            val replaceData = WorkoutCache.replacedPosition
            // A null or negative position skips the swap, but the fields are still cleared below.
            if (replaceData != null && replaceData >= 0) {
                val replacePosition: Int = replaceData
                val activity: MyWorkoutEditActivity = owner as MyWorkoutEditActivity
                val adapter = activity.adapter
                // This guards against a stale position; for example, position 5 with 5 items in
                // the adapter is skipped.
                if (replacePosition < adapter.getData().size) {
                    activity.replaceAction(replaceData, activity.lastPosition)
                    val workout = activity.workoutVo
                    val items = activity.items
                    val destination = items.map { ActionCopyUtils.copyAction(it.action) }

                    // The copy is stored both in WorkoutCache and on the activity, so the two
                    // refer to the same workout object.
                    val workoutCopy = workout.copy(destination)
                    WorkoutCache.currentWorkout = workoutCopy
                    activity.workoutVo = workoutCopy
                    val binding = activity.binding
                    val message = activity.getString(2131952613)
                    ToastHelper.show(activity, binding.contentLayout, message)
                    activity.checkPermissions()
                }
            }
            // These fields are cleared after every OK result, even when no swap happened, so a
            // later result cannot reapply an old replacement.
            WorkoutCache.replacedAction = null
            WorkoutCache.replacedPosition = null
            WorkoutCache.replacedExtra = null
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val weightRecordActivity = owner as WeightRecordActivity
        // Only the right_action item opens the sheet, yet true is returned for every item, so each
        // click counts as handled.
        if (item.getItemId() == R.id.right_action) {
            val a = HealthDataHolder.dailyHealthDataAdapter
            // The sheet starts at the last weight entered, in the stored unit, and a
            // WeightChangeListener bound to this activity is attached as its change listener.
            val topSpacing = a.getLastInputWeight().toDouble()
            val value = HealthPrefs.getWeightUnitValue2()
            val weightPickerSheet = WeightPickerSheet(weightRecordActivity, topSpacing, value)
            weightPickerSheet.changeListener = WeightChangeListener(weightRecordActivity)
            weightPickerSheet.show()
        }
        return true
    }

    override fun onAdInspectorClosed(adInspectorError: AdInspectorError?) {
        val activity: DebugAdActivity = owner as DebugAdActivity
        // Posting to the main looper makes TaskRunnable kind 3 run later on the main thread, with
        // the activity and the error, which may be null.
        val runnable = TaskRunnable(3, activity, adInspectorError)
        Handler(Looper.getMainLooper()).post(runnable)
    }
}
