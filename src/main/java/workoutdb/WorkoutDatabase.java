package workoutdb;

import androidx.room.data.db.RecentWorkoutDao;
import androidx.room.data.db.WorkoutDao;

import com.zaldadex.workout.data.model.RecentWorkout;
import com.zaldadex.workout.data.model.Workout;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The workout database session: the DAOs of the WORKOUT and RECENT_WORKOUT tables, each built
 * from its config in the given map, on one database.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class WorkoutDatabase extends AbstractDaoSession {

    public final StandardDatabase db;
    public final WorkoutDao workoutDao;
    public final RecentWorkoutDao recentWorkoutDao;

    /** The app's workout database session, or null before the database is opened. */
    public static WorkoutDatabase getInstance() {
        return app.database.WorkoutRepository.daoSession;
    }

    public WorkoutDatabase(StandardDatabase db, Map<Class<? extends AbstractDao>, DaoConfig> daoConfigMap) {
        super(db);
        this.db = db;
        this.workoutDao = new WorkoutDao(daoConfigMap.get(WorkoutDao.class).clone());
        this.recentWorkoutDao = new RecentWorkoutDao(daoConfigMap.get(RecentWorkoutDao.class).clone());
        registerDao(Workout.class, workoutDao);
        registerDao(RecentWorkout.class, recentWorkoutDao);
    }
}
