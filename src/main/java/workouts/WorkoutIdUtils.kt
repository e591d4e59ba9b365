package workouts

import app.util.CommonUtils

/**
 * The rules that tell the app's workouts apart by their ids (the ids the data files and
 * [app.util2.CodeLabelHelper] use):
 * - 100001..100003: the 30-day plans (one workout per day, shown with the day number);
 * - 100011..100046 and 110011..110043: the dumbbell workouts in three levels (x1..x3, x4..x6);
 *   the 1000xx ones carry the ability test, the others a warm-up;
 * - 110051..110058: full-body workouts, 110061..110068: stretching.
 * The callers know the same rules as WorkoutIds (instruction screen) and WorkoutTypes (history).
 */
object WorkoutIdUtils {

    const val PLAN_BEGINNER = 100001L
    const val PLAN_INTERMEDIATE = 100002L
    const val PLAN_ADVANCED = 100003L

    /** A 30-day plan: its workout changes with the day index. */
    @JvmStatic
    fun isPlanWorkout(workoutId: Long): Boolean = CommonUtils.isSpecialVersion(workoutId)

    /** Same rule as [isPlanWorkout]: plans log and route with their day. */
    @JvmStatic
    fun isSpecialVersion(workoutId: Long): Boolean = isPlanWorkout(workoutId)

    /** Same rule as [isPlanWorkout] (the plans come with their day videos). */
    @JvmStatic
    fun isVideoWorkout(workoutId: Long): Boolean = isPlanWorkout(workoutId)

    /** The dumbbell plans, which record the dumbbell weight. */
    @JvmStatic
    fun isDumbbellPlan(workoutId: Long): Boolean = isPlanWorkout(workoutId)

    /** A dumbbell workout that comes in three levels (100011..100046, 110011..110043). */
    @JvmStatic
    fun isThreeDWorkout(workoutId: Long): Boolean = CommonUtils.isSupportedVersion(workoutId)

    /** Same rule as [isThreeDWorkout]: these record the dumbbell weight as well. */
    @JvmStatic
    fun isRalreRio(workoutId: Long): Boolean = isThreeDWorkout(workoutId)

    /** The leveled workouts 100011..100046, which start with the ability test. */
    @JvmStatic
    fun hasAbilityTest(workoutId: Long): Boolean = CommonUtils.isVersionInRange(workoutId)

    /** The gender flag as the video files want it: true for male (flag 1). */
    @JvmStatic
    fun getGenderType(gender: Int): Boolean = CommonUtils.isFlagEnabled(gender)

    /** Same rule as [getGenderType]. */
    @JvmStatic
    fun isFlagOn(flag: Int): Boolean = getGenderType(flag)

    /** Same rule as [getGenderType]: the revised coach pictures are the male ones. */
    @JvmStatic
    fun isReviseVersion(gender: Int): Boolean = getGenderType(gender)

    /** The id of one day of a workout, as the video downloads and caches key it. */
    @JvmStatic
    fun getDayWorkoutId(dayIndex: Int, workoutId: Long): Long =
        CommonUtils.packVersionCodes(dayIndex, workoutId)

    /** Same rule as [getDayWorkoutId]. */
    @JvmStatic
    fun cacheKey(dayIndex: Int, workoutId: Long): Long = getDayWorkoutId(dayIndex, workoutId)
}

/** The instruction screen's name for the same rules. */
typealias WorkoutIds = WorkoutIdUtils

/** The history list's name for the same rules. */
typealias WorkoutTypes = WorkoutIdUtils

/** True for the male videos and pictures (gender flag 1), as [WorkoutIdUtils.getGenderType]. */
fun isFlagEnabled(flag: Int): Boolean = WorkoutIdUtils.getGenderType(flag)

/**
 * The level of a workout within its family, from 0: the plans 100001..100003 and the dumbbell
 * workouts come in three levels (x1..x3, x4..x6), the full-body and stretching ones
 * (110051..110068) in four (x1..x4, x5..x8).
 */
fun versionToLevel(workoutId: Long): Int {
    val digit = (workoutId % 10).toInt()
    if (digit <= 0) return 0
    return if (workoutId in 110051L..110068L) (digit - 1) % 4 else (digit - 1) % 3
}
