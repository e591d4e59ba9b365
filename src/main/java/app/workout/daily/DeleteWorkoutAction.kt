/*
 * Handles the answer to the delete popup for one long-pressed workout row. On confirm it edits the
 * fragment's dataList in place, flags the stored workout as deleted, redraws the list and the
 * calendar header, and logs the action. Either answer restores the row's dimmed alpha.
 */
package app.workout.daily

import analytics.ActivityLogger
import android.app.dly.detail.workouts.WorkoutDataDetailActivity
import android.view.View
import com.zaldadex.workout.data.model.Workout
import app.database.WorkoutRepository
import app.workout.calendar.TipPopupWindow
import app.analytics.AnalyticsRegistry
import history.HistoryItem as ListItem
import history.HistoryWorkoutItem as WorkoutInfoItem

class DeleteWorkoutAction(
    val item: ListItem,
    val fragment: WorkoutHistoryFragment,
    val position: Int,
    val workout: Workout,
    val view: View
) : TipPopupWindow.TipListener {

    override fun onConfirm() {
        val workoutItem = item as WorkoutInfoItem

        // A type 3 item that follows a type 2 entry is removed together with the two entries
        // before it, from the highest index down so the lower indices stay valid. After a type 0
        // entry, the previous workout is rebuilt with the true flag, which buildDataList gives to
        // a week's last workout.
        if (workoutItem.itemType == 3) {//last one
            if (fragment.dataList[position - 1].itemType == 2) {//only
                fragment.dataList.removeAt(position)
                fragment.dataList.removeAt(position - 1)
                fragment.dataList.removeAt(position - 2)
            }
            else if (fragment.dataList[position - 1].itemType == 0) {
                fragment.dataList.removeAt(position)
                val preItem = fragment.dataList[position - 1] as WorkoutInfoItem
                fragment.dataList[position - 1] = WorkoutInfoItem(preItem.workout, true)
            }
        } else {
            fragment.dataList.removeAt(position)
        }

        // A single leftover entry is dropped too, which leaves an empty list.
        if (fragment.dataList.size == 1) {
            fragment.dataList.clear()
        }

        // The workout is flagged and timestamped, not removed. Without a session, only the list
        // changes.
        if (WorkoutRepository.daoSession != null) {
            workout.isDeleted = true
            workout.updateTime = System.currentTimeMillis()
            WorkoutRepository.daoSession.workoutDao.update(workout)
        }

        val activity = fragment.activity
        if (activity is WorkoutDataDetailActivity) {
            fragment.multiAdapter.notifyDataSetChanged()
        } else {
            fragment.multiAdapter.notifyDataSetChanged()
        }

        AnalyticsRegistry.getInstance().track("daily_summary_refresh")

        fragment.bindHeader(fragment.headerView, true)
        view.alpha = 1.0f
        ActivityLogger.log(fragment.activity, "count_workout_his_delete", "")
    }

    override fun onCancel() {
        view.alpha = 1.0f
    }

}
