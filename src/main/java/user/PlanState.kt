package user

import com.zaldadex.workout.framework.data.WorkoutSp

/** The plan the user follows now: its id, or null when the user follows none. */
object PlanState {
    @JvmStatic
    fun getActivePlan(): Int? {
        val id = WorkoutSp.selectedPlanId
        return if (id < 0) null else id
    }
}
