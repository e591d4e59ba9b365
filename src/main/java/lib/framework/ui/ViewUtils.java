package lib.framework.ui;

import workoutdb.WorkoutDatabase;

/** Holds the workout database session the framework app opens at start. */
public final class ViewUtils {

    public static WorkoutDatabase daoSession;

    private ViewUtils() {
    }
}
