/*
 * Fetches the next page of weekly workout groups on a background thread and appends it to the
 * fragment's lists on the UI thread. The last loaded week serves as the cursor, so
 * originalDataList must not be empty.
 */
package app.workout.daily

import androidx.room.data.model.WeekWorkoutsInfo
import app.database.WorkoutRepository
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class LoadMoreAction(val fragment: WorkoutHistoryFragment) : (AnkoAsyncContext<WorkoutHistoryFragment>) -> Unit {

    override fun invoke(ctx: AnkoAsyncContext<WorkoutHistoryFragment>) {
        val weeklyNoMonthlyInfo: WeekWorkoutsInfo = fragment.originalDataList[fragment.originalDataList.size - 1]
        val moreWeeklyWorkoutsInfo = WorkoutRepository.getWeeklyWorkoutsInfosCapped(weeklyNoMonthlyInfo)
        val moreDataList = fragment.buildDataList(moreWeeklyWorkoutsInfo)
        ctx.uiThread {
            // buildDataList returns rows only for a non-empty page, so an empty page ends loading
            // for good. Appending to originalDataList moves the cursor forward for the next call.
            if (moreDataList.size > 0) {
                fragment.originalDataList.addAll(moreWeeklyWorkoutsInfo)
                fragment.multiAdapter.addData(moreDataList)
                fragment.multiAdapter.loadMoreComplete()
            } else {
                fragment.multiAdapter.loadMoreEnd(true)
            }
        }
    }

}
