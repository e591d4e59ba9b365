package shared.helper.workout;

import androidx.lifecycle.data.vo.WorkoutVo;

/** Loads workouts through a {@link WorkoutHelper}. */
public final class WorkoutVoLoader {

    private WorkoutVoLoader() {
    }

    /**
     * The workout of all actions. The id and day name no stored workout (all actions belong to
     * none) and the mask says which of them the caller left at their defaults; neither changes
     * the result.
     */
    public static WorkoutVo loadAllWorkoutVo(WorkoutHelper helper, long workoutId, int day, int defaultsMask) {
        return helper.loadAllWorkoutVo();
    }
}
