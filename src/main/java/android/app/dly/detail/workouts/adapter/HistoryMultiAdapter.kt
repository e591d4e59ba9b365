/*
 * Turns a flat list of HistoryItem into rows keyed by itemType: month titles, week headers, and
 * workout rows shared by types 0 and 3. convert first sets a background drawable and an outline
 * provider per type, then fills the row. Week headers query WorkoutRepository for their count.
 * Workout rows go to convertWorkoutItem, which asks a WorkoutDataDetailActivity host for the title
 * and icon. Each view holder lazily keeps the two outline providers it may need.
 */
package android.app.dly.detail.workouts.adapter

import ralrerio.dumbbellapp.homeworkout.R
import androidx.core.content.ContextCompat
import android.annotation.SuppressLint
import android.app.dly.detail.workouts.WorkoutDataDetailActivity
import android.app.dly.detail.workouts.model.HistoryIcon
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import imageloading.ImageLoader
import history.HistoryItem
import history.HistoryWorkoutItem
import history.HistoryMonthItem
import history.HistoryWeekItem
import numbers.NumberFormatter
import app.database.WorkoutRepository
import datetime.DateUtils
import java.text.SimpleDateFormat
import java.util.Locale

open class HistoryMultiAdapter(val dataList: List<HistoryItem>) :
    BaseMultiItemQuickAdapter<HistoryItem, HistoryMultiAdapter.HistoryMultiViewHolder>(
        dataList
    ) {

    init {
        // 0 and 3: workout rows, 2: week header, 1: month title
        addItemType(0, 2131558896)
        addItemType(3, 2131558896)
        addItemType(2, 2131558897)
        addItemType(1, 2131558898)
    }

    final override fun convert(helper: HistoryMultiViewHolder, itemData: HistoryItem?) {
        val multiHelper = helper
        // A null item leaves the row as it is.
        val multiItem = itemData ?: return
        //arrange background and outline provider
        val bgRes = when (multiItem.itemType) {
            0 -> 2131231249
            2 -> 2131231250
            3 -> 2131231248
            else -> -1
        }
        if (bgRes != -1) {
            multiHelper.itemView.background = ContextCompat.getDrawable(
                multiHelper.itemView.context, bgRes
            )
        }

        multiHelper.itemView.apply {
            // Type 0 uses the inset outline, which drops a top strip from the outline shape. Type
            // 2 follows its background drawable. Types 1 and 3 keep whatever outline they already
            // have.
            when (multiItem.itemType) {
                0 -> {
                    outlineProvider = multiHelper.rectOutlineProvider
                }
                2 -> {
                    outlineProvider = multiHelper.backgroundOutlineProvider
                }
            }
        }

        if (multiItem.itemType == 1) {
            val monthItem = multiItem as HistoryMonthItem
            val tv = multiHelper.getView<TextView>(R.id.stats_time_view)
            // An empty title hides the view with GONE, so the row takes no space instead of
            // showing blank text.
            if (monthItem.title.isNotEmpty()) {
                tv.setVisibility(View.VISIBLE)
                tv.setText(monthItem.title)
            } else {
                tv.setVisibility(View.GONE)
            }
        } else if (multiItem.itemType == 2) {
            val weekItem = multiItem as HistoryWeekItem
            // The header title and the day number both come from the week's start time.
            multiHelper.setText(R.id.daily_history_week_title_view, DateUtils.formatStartDate(weekItem.workoutsInfo.startTime))

            multiHelper.setText(R.id.week_history_day_view, DateUtils.getDayOfMonth(weekItem.workoutsInfo.startTime).toString())

            //show count and time
            val weekWorkoutCount = WorkoutRepository
                .getWorkoutsInfo(weekItem.workoutsInfo.startTime, weekItem.workoutsInfo.endTime).count
            multiHelper.setText(R.id.weeek_history_count_view, weekWorkoutCount.toString())
            // Only a count above 1 uses the workouts string; 0 and 1 share the other resource. For
            // example, 3 shows "3" next to workouts.
            if (weekWorkoutCount > 1) {
                multiHelper.setText(R.id.week_history_time_view, R.string.workouts)
            } else {
                multiHelper.setText(R.id.week_history_time_view, 2131953079)
            }
        } else if (multiItem.itemType ==
            0 ||
            multiItem.itemType ==
            3
        ) {
            convertWorkoutItem(multiHelper, multiItem as HistoryWorkoutItem)
        }
    }

    /**
     * The title and icon come from the host only when it is a WorkoutDataDetailActivity. Otherwise
     * the title is empty and the icon is a HistoryIcon built from an empty string.
     */
    open fun convertWorkoutItem(
        helper: HistoryMultiViewHolder,
        item: HistoryWorkoutItem
    ) {
        val activity = mContext
        val isDetailActivity = mContext is WorkoutDataDetailActivity
        val workout = item.workout
        //display icon and title
        val historyTitle = if (isDetailActivity) {
            val adapter = mContext as WorkoutDataDetailActivity
            adapter.getHistoryTitle(
                workout.day,
                workout.workoutId
            )
        } else {
            ""
        }
        val iv = helper.getView<ImageView>(R.id.workout_data_list_item_image_view)
        val historyIcon = if (activity is WorkoutDataDetailActivity) {
            activity.getHistoryIcon(workout.workoutId)
        } else {
            HistoryIcon("")
        }
        if (historyIcon.isRes) {
            iv.setImageResource(historyIcon.resId)
        } else {
            loadWorkoutIcon(iv, historyIcon.filePath)
        }

        helper.setText(
            R.id.workout_data_list_item_title_view,
            historyTitle
        )
        helper.setText(
            R.id.workout_data_list_item_time_view,
            SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(workout.endTime)
        )
        helper.setText(
            R.id.workout_data_list_item_date_view,
            DateUtils.formatDate(workout.date)
        )
        helper.setText(
            R.id.workout_data_list_item_length_view,
            DateUtils.formatDuration(workout.exerciseTime + workout.restTime)
        )

        helper.setText(
            R.id.workout_data_list_item_calories_hex_view,
            NumberFormatter.format(workout.calories, 1)
        )

        // Type 0 rows show the hint view and type 3 rows hide it. Within this method, that is the
        // only difference between the two types.
        if (item.itemType == 0) {
            helper.setVisible(R.id.hint_text_view, true)
        } else {
            helper.setVisible(R.id.hint_text_view, false)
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

    @SuppressLint("NewApi")
    class HistoryMultiViewHolder(itemView: View) : BaseViewHolder(itemView) {

        /**
         * Both providers are lazy per holder, so each holder creates its InsetOutlineProvider once
         * and reuses it across binds. BACKGROUND is the platform's shared instance.
         */
        val backgroundOutlineProvider by lazy { ViewOutlineProvider.BACKGROUND }
        val rectOutlineProvider by lazy { InsetOutlineProvider() }
    }
}
