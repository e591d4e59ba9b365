/*
 * Extends the recent-workouts row so that, inside MyWorkoutDataDetailActivity, workouts of this
 * app's own types show a dumbbell weight as a third metric. For any other workout or screen, that
 * metric and its icon are hidden.
 */
package ralrerio.dumbbellapp.homeworkout.ui.adapter

import android.app.dly.detail.workouts.adapter.RecentAdapter

import com.zaldadex.workout.data.model.RecentWorkout

import com.chad.library.adapter.base.BaseViewHolder

import workouts.WorkoutTypes as LazyFactory

import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutDataDetailActivity

import healthdata.DailyHealthDataAdapter as HealthDataConfig

import java.math.BigDecimal
import java.util.ArrayList

import app.weight.UnitConverter as WeightConverter

class MyRecentAdapter(list: ArrayList<RecentWorkout>?) : RecentAdapter(list) {

    override fun convertRecentItem(helper: BaseViewHolder, item: RecentWorkout) {
        super.convertRecentItem(helper, item)
        val context = mContext
        // Both this screen and a matching workout type are required.
        val isMyWorkoutData = if (context is MyWorkoutDataDetailActivity) {
            val workoutId = item.workoutId.toLong()
            LazyFactory.isRalreRio(workoutId)
                    || LazyFactory.isDumbbellPlan(workoutId)
        } else {
            false
        }
        if (isMyWorkoutData) {

            helper.setVisible(R.id.tvMetric3Icon, true)
            helper.setVisible(R.id.tvMetric3, true)
            var dumbbellWeight = item.dumbbellWeight
            // A zero weight is replaced by a fixed default before unit conversion.
            if (dumbbellWeight == 0.0) {
                dumbbellWeight = 4.409245243697551
            }
            val weightUnit = HealthDataConfig.dailyHealthDataAdapter.getWeightUnit()
            val weightVal = WeightConverter.convert(dumbbellWeight, weightUnit)
            // Rounds half-up to one decimal after converting to the user's unit, so 2.25 shows as
            // "2.3".
            val weightStr = BigDecimal(weightVal).setScale(1, BigDecimal.ROUND_HALF_UP).toString()
            helper.setText(
                R.id.tvMetric3,
                "$weightStr ${WeightConverter.getWeightUnitLabel(weightUnit)}"
            )
        } else {
            // In this holder, setGone with false sets the view to GONE.
            helper.setGone(R.id.tvMetric3Icon, false)
            helper.setGone(R.id.tvMetric3, false)
        }
    }
}
