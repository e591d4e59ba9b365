/*
 * Builds a WorkoutData for one workout id and day. The name and labels come from CodeLabelHelper,
 * the description and difficulty level come from fixed id ranges, and the minutes come from the
 * cached workout's total duration. Lock types are always set to 0.
 */
package app.util2

import android.content.Context
import app.action.WorkoutCache
import ralrerio.dumbbellapp.homeworkout.R
import app.support.GenderSettings
import app.util.CommonUtils
import app.util2.CodeLabelHelper.getLabelForBoxedCode
import app.util2.CodeLabelHelper.getLabelForCode
import app.util2.CodeLabelHelper.getUpperCaseLabel
import app.util2.WorkoutCalories.calculateTotalDuration
import app.workout.WorkoutData
import kotlin.math.roundToInt

object WorkoutInfoFactory {

  /**
   * Each call fills a new WorkoutData. Ids outside the listed ranges get an empty description and
   * level 1.
   */
  @JvmStatic
  fun createItem(
      day: Int, workoutId: Long, context: Context, flags: String): WorkoutData {
    val item = WorkoutData()
    item.workoutId = workoutId
    item.day = day
    item.iapLockType = 0
    item.videoLockType = 0
    item.name = getUpperCaseLabel(context, workoutId)
    val labelForCode = getLabelForBoxedCode(context, workoutId)
    // shortContent holds the boxed-code label, while content, set below, holds the range
    // description.
    item.shortContent = labelForCode
    // The first matching branch wins. The hard deadlift, roman deadlift and shoulder ranges switch
    // to a female string when CommonUtils.isFlagEnabled(GenderSettings.gender) is false; for
    // example, 110012 with the flag off gives hard_female_deadlift. Ranges 100031–100036 share
    // easy_arms_workout.
    val shortContent =
        when (workoutId) {
          100001L -> context.getString(R.string.beginner_stream_workout)
          100002L -> context.getString(R.string.medium_stream_workout1)
          100003L -> context.getString(R.string.hard_stream_workout1)
          in 100011L..100013L -> context.getString(R.string.easy_deadlift_workout)
          in 100014L..100016L -> context.getString(R.string.medium_deadlift_workout)
          in 110011L..110013L ->
              context.getString(
                  if (CommonUtils.isFlagEnabled(GenderSettings.gender)) R.string.hard_deadlift_workout
                  else R.string.hard_female_deadlift)
          in 100021L..100023L -> context.getString(R.string.easy_roman_deadlift_workout)
          in 100024L..100026L -> context.getString(R.string.medium_roman_deadlift_workout)
          in 110021L..110023L ->
              context.getString(
                  if (CommonUtils.isFlagEnabled(GenderSettings.gender)) R.string.hard_roman_deadlift_workout
                  else R.string.hard_female_roman_deadlift)
          in 100031L..100033L -> context.getString(R.string.easy_arms_workout)
          in 100034L..100036L -> context.getString(R.string.easy_arms_workout)
          in 110031L..110033L -> context.getString(R.string.medium_arms_workout)
          in 100041L..100043L -> context.getString(R.string.easy_shoulder_workout)
          in 100044L..100046L -> context.getString(R.string.medium_shoulder_workout)
          in 110041L..110043L ->
              context.getString(
                  if (CommonUtils.isFlagEnabled(GenderSettings.gender)) R.string.hard_shoulder_workout
                  else R.string.hard_female_shoulder_workout)
          in 110051L..110058L -> context.getString(R.string.all_body_workout_description)
          in 110061L..110068L -> context.getString(R.string.stretching_description)
          else -> ""
        }
    item.content = shortContent
    item.levelString = getLabelForCode(context, workoutId)
    // For the listed ids, the level follows the last digit: ids ending in 1 or 4 give 1, ending in
    // 2 or 5 give 2, and ending in 3 or 6 give 3. For example, 100025 gives 2. The 110051–110068
    // ranges fall to the default of 1.
    val v =
        when (workoutId) {
          100001L,
          100011L,
          100021L,
          100031L,
          100041L,
          100014L,
          100024L,
          100034L,
          100044L,
          110011L,
          110021L,
          110031L,
          110041L -> 1
          100002L,
          100012L,
          100022L,
          100032L,
          100042L,
          100015L,
          100025L,
          100035L,
          100045L,
          110012L,
          110022L,
          110032L,
          110042L -> 2
          100003L,
          100013L,
          100023L,
          100033L,
          100043L,
          100016L,
          100026L,
          100036L,
          100046L,
          110013L,
          110023L,
          110033L,
          110043L -> 3
          else -> 1
        }
    item.levelType = v
    // Takes the total duration of cached workout (0, workoutId), divides it by 60 and rounds to
    // the nearest whole number; for example, 150 becomes 2.5 and then 3.
    val rawDuration =
        (calculateTotalDuration(WorkoutCache.getWorkout(0, workoutId)) / 60.0f).roundToInt()
    item.minute = rawDuration
    return item
  }
}
