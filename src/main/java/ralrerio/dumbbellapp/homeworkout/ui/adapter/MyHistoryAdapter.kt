/*
 * Extends the shared history list so that workout rows on the workout detail screen also show a
 * dumbbell weight. The base binding runs first, then this adds the weight text in the user's
 * chosen unit or hides the weight views.
 */
package ralrerio.dumbbellapp.homeworkout.ui.adapter

import android.app.dly.detail.workouts.adapter.HistoryMultiAdapter
import healthdata.DailyHealthDataAdapter as DailyHealthData
import app.weight.HealthPrefs
import app.weight.UnitConverter
import workouts.WorkoutTypes
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutDataDetailActivity
import history.HistoryItem
import history.HistoryWorkoutItem
import java.math.BigDecimal

class MyHistoryAdapter(dataList: List<HistoryItem>) : HistoryMultiAdapter(dataList) {
    override fun convertWorkoutItem(helper: HistoryMultiAdapter.HistoryMultiViewHolder, item: HistoryWorkoutItem) {
        super.convertWorkoutItem(helper, item)
        // The weight shows only when the adapter's context is MyWorkoutDataDetailActivity and the
        // workout id passes either WorkoutTypes check; rows on any other screen take the hidden
        // branch.
        val shouldShowWeight = mContext is MyWorkoutDataDetailActivity &&
                run {
                    val activity = mContext as MyWorkoutDataDetailActivity
                    val workoutId = item.workout.workoutId
                    WorkoutTypes.isRalreRio(workoutId) || WorkoutTypes.isDumbbellPlan(workoutId)
                }
        val workout = item.workout
        if (shouldShowWeight) {
            helper.setVisible(2131362991, true)
            helper.setVisible(2131363882, true)
            var dumbbellWeight = workout.dumbbellWeight
            // A stored weight of exactly 0.0 is replaced by a fixed default before conversion, so
            // the row never shows zero.
            if (dumbbellWeight == 0.0) {
                dumbbellWeight = 4.409245243697551
            }
            // Fails if the shared health data adapter has not been initialised yet
            DailyHealthData.dailyHealthDataAdapter
            val unitInt = HealthPrefs.getWeightUnitValue2()
            val weightValue = UnitConverter.convertWeightFromLbs(dumbbellWeight, unitInt)
            // Rounds half-up to one decimal, so a converted 1.8144 shows as "1.8" and 1.85 shows
            // as "1.9".
            val scale = BigDecimal(weightValue).setScale(1, 4).toString()
            helper.setText(2131363882, "$scale ${UnitConverter.getWeightUnitLabel(unitInt)}")
        } else {
            // setGone with false collapses both views; rows are reused, so this must undo any
            // earlier bind that showed them.
            helper.setGone(2131362991, false)
            helper.setGone(2131363882, false)
        }
    }
}
