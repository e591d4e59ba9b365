package lib.framework.ui;

import lib.framework.main.dao.WorkoutDaoSession;

/** Holds the workout database session the framework app opens at start. */
public final class ViewUtils {

    public static WorkoutDaoSession daoSession;

    private ViewUtils() {
    }
}
