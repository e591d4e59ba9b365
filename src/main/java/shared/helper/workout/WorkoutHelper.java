package shared.helper.workout;

import androidx.lifecycle.data.vo.WorkoutVo;

import app.action.WorkoutCache;

/** Access to the app's workouts and actions. */
public final class WorkoutHelper {

    private static final WorkoutHelper INSTANCE = new WorkoutHelper();

    private WorkoutHelper() {
    }

    public static WorkoutHelper getInstance() {
        return INSTANCE;
    }

    /** A workout of every action the app has (bundled or downloaded), with their frames and exercises. */
    public WorkoutVo loadAllWorkoutVo() {
        return WorkoutCache.INSTANCE.buildFullWorkout();
    }
}
