/*
 * Binds RecentWorkout rows in a single layout. convert skips null items and hands the rest to
 * convertRecentItem. That method fills a row only inside a WorkoutDataDetailActivity, which
 * supplies the title and icon. The status line joins a progress-or-recency phrase with a
 * days-left-or-times-done phrase.
 */
package android.app.dly.detail.workouts.adapter

import ralrerio.dumbbellapp.homeworkout.R
import android.app.dly.detail.workouts.WorkoutDataDetailActivity
import android.widget.ImageView
import com.zaldadex.workout.data.model.RecentWorkout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import imageloading.ImageLoader
import datetime.DateUtils
import java.util.Calendar

open class RecentAdapter(dataList: ArrayList<RecentWorkout>?) :
    BaseQuickAdapter<RecentWorkout, BaseViewHolder>(2131558899, dataList) {

    final override fun convert(helper: BaseViewHolder, item: RecentWorkout?) {
        if (item != null) {
            convertRecentItem(helper, item)
        }
    }

    open fun convertRecentItem(
        helper: BaseViewHolder,
        item: RecentWorkout
    ) {
        val activity = mContext

        // In any other host, nothing is set on the row.
        if (activity is WorkoutDataDetailActivity) {
            //title
            val title = activity.getHistoryTitle(item.day, item.workoutId)
            helper.setText(R.id.workout_data_list_item_title_view, title)
            //progress and last time and left days
            val currentTimeMillis = System.currentTimeMillis()
            val progress = item.progress
            // Branches are checked in order: a non-negative progress wins and is truncated, e.g.
            // 42.7 becomes "42%". Then come today, yesterday, and older.
            val timeStr = if (progress>=0) {
                mContext.getString(
                    2131951618,
                    "${progress.toInt()}%"
                )
            } else if (item.lastTime >= DateUtils.getTodayStart(currentTimeMillis)) {
                mContext.getString(2131952594)
            } else if (item.lastTime >= DateUtils.startOfYesterday(currentTimeMillis)
                && item.lastTime < DateUtils.getTodayStart(currentTimeMillis)
            ) {
                // Counts whole hours since the last run, truncated. At 09:00, a run from 20:00
                // yesterday gives 13.
                mContext.getString(
                    2131952247,
                    ((System.currentTimeMillis() - item.lastTime) / (1000 * 60 * 60)).toInt().toString()
                )
            } else if (item.lastTime < DateUtils.startOfYesterday(currentTimeMillis)) {
                // Covers runs before yesterday but within two days of now.
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = currentTimeMillis
                // Calendar.add treats DAY_OF_WEEK as a step of whole days, so this lands two
                // calendar days back at the current time of day. At Wednesday 10:00, the cutoff is
                // Monday 10:00.
                calendar.add(Calendar.DAY_OF_WEEK, -2)
                val twoDaysAgoMillis = calendar.timeInMillis
                if (item.lastTime >= twoDaysAgoMillis) {
                    mContext.getString(2131953162)
                } else {
                    DateUtils.formatMonthDay(item.lastTime)
                }
            } else {
                DateUtils.formatMonthDay(item.lastTime)
            }

            // A non-negative leftDayCount picks one of two formats: 0 and 1 share the first, and a
            // value such as 5 uses the second. A negative count switches to workedCount, where
            // values above 1 and all others use different strings.
            val left = if (item.leftDayCount >= 0) {
                if (item.leftDayCount <= 1)
                    mContext.getString(
                        2131953159,
                        item.leftDayCount.toString()
                    )
                else
                    mContext.getString(2131953160, item.leftDayCount.toString())
            } else {
                if (item.workedCount > 1) {
                    mContext.getString(2131953158, item.workedCount.toString())
                } else {
                    mContext.getString(2131952517, item.workedCount.toString())
                }
            }
            // Both phrases share one view, separated by a comma and a space.
            helper.setText(R.id.recent_time_view, timeStr + ", " + left)
            //icon
            val iv = helper.getView<ImageView>(R.id.workout_data_list_item_image_view)
            val historyIcon = activity.getHistoryIcon(item.workoutId)
            if (historyIcon.isRes) {
                iv.setImageResource(historyIcon.resId)
            } else {
                loadWorkoutIcon(iv, historyIcon.filePath)
            }
        }
    }

    fun loadWorkoutIcon(iv: ImageView, fileName: String) {
        if (fileName.isEmpty()) return
        var iconName = fileName

        if (iconName.indexOf("encryption_") == 0) {
            iconName = iconName.substring(11)
        }
        if (iconName.indexOf("file:///android_asset/") != 0) {
            val index = iconName.indexOf("file:///")
            iconName = iconName.substring(8 + index)
        }
        ImageLoader
            .loadFile(mContext, iconName)
            .into(iv)
    }
}
