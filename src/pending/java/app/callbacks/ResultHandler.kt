package app.callbacks

import D3.t0_2
import android.app.dly.detail.weight.WeightRecordActivity
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import app.dialog.WeightPickerSheet
import app.health.HealthDataHolder
import app.record.WeightChangeListener
import app.tables.ActionCopyUtils
import app.dispatch.TaskRunnable
import toast.ToastHelper
import app.weight.HealthPrefs
import app.workout.calendar.WorkoutCache
import com.zaldadex.workout.debuglab.DebugAdActivity
import com.google.android.gms.ads.AdInspectorError
import com.google.android.gms.ads.OnAdInspectorClosedListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutEditActivity
import java.io.File

class ResultHandler(
    private val owner: Any
) : com.google.android.exoplayer2.util.ListenerSet.Event<Any?>, ActivityResultCallback<Any?>, Toolbar.OnMenuItemClickListener,
    OnAdInspectorClosedListener, Continuation<Any?, Any?> {

    override fun onActivityResult(data: Any?) {
        val result = data as ActivityResult
        if (result.resultCode == -1) {
            val replaceData = WorkoutCache.replacedPosition
            if (replaceData != null && replaceData >= 0) {
                val replacePosition: Int = replaceData
                val activity: MyWorkoutEditActivity = owner as MyWorkoutEditActivity
                val adapter = activity.getAdapter()
                if (replacePosition < adapter.getData().size) {
                    activity.replaceAction(replaceData, activity.lastPosition)
                    val workout = activity.getWorkoutVo()
                    val items = activity.getItems()
                    val destination = items.map { ActionCopyUtils.copyAction(it.action) }

                    val workoutCopy = workout.copy(destination)
                    WorkoutCache.currentWorkout = workoutCopy
                    activity.workoutVo = workoutCopy
                    val binding = activity.getBinding()
                    val message = activity.getString(2131952613)
                    ToastHelper.show(activity, binding.messageAnchor, message)
                    activity.checkPermissions()
                }
            }
            WorkoutCache.replacedAction = null
            WorkoutCache.replacedPosition = null
            WorkoutCache.replacedExtra = null
        }
    }

    override fun invoke(listener: Any) {
        val listener = listener as com.google.android.exoplayer2.Player.Listener
        val err = (owner as t0_2).f
        listener.onPlayerErrorChanged(err)
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val weightRecordActivity = owner as WeightRecordActivity
        if (item.getItemId() == R.id.right_action) {
            val a = HealthDataHolder.dailyHealthDataAdapter
            val topSpacing = a.getTopSpacing()
            val value = HealthPrefs.getWeightUnitValue2()
            val weightPickerSheet = WeightPickerSheet(weightRecordActivity, topSpacing, value)
            weightPickerSheet.changeListener = WeightChangeListener(weightRecordActivity)
            weightPickerSheet.show()
        }
        return true
    }

    override fun onAdInspectorClosed(adInspectorError: AdInspectorError?) {
        val activity: DebugAdActivity = owner as DebugAdActivity
        val runnable = TaskRunnable(3, activity, adInspectorError)
        Handler(Looper.getMainLooper()).post(runnable)
    }

    override fun then(task: Task<Any?>): Any? {
        owner as yc.N_2
        val success: Boolean
        if (task.isSuccessful) {
            val report = task.getResult() as yc.D_2
            val logger = vc.f_2.a
            logger.b("Crashlytics report successfully enqueued to DataTransport: " + report.c())
            val file: File = report.b()
            if (file.delete()) {
                logger.b("Deleted report file: " + file.getPath())
            } else {
                logger.d("Crashlytics could not delete report file: " + file.getPath(), null)
            }
            success = true
        } else {
            Log.w(
                "FirebaseCrashlytics",
                "Crashlytics report could not be enqueued to DataTransport",
                task.getException()
            )
            success = false
        }
        return success
    }

}
