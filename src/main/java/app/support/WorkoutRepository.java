/*
 * Loads every workout not marked as deleted from the greenDAO session held by
 * app.database.WorkoutRepository, sorted by end time from earliest to latest. Each workout becomes
 * a WorkoutSummary with its id, start and end times, calories and a day label. The day label comes
 * from getDayLabel, which a subclass can override, since neither the class nor the method is
 * final.
 */
package app.support;

import app.fit.WorkoutSummary;
import workoutdb.WorkoutDatabase;
import androidx.room.data.db.WorkoutDao;
import com.zaldadex.workout.data.model.Workout;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WorkoutRepository {

    /**
     * When no database is available, returns an empty list.
     * Otherwise, returns a summary of each workout that is not deleted.
     *
     * @return the workout summaries
     */
    @NotNull
    public ArrayList<WorkoutSummary> loadWorkouts() {
        // The session is a static field owned by another class, and its being null is treated as
        // having no data.
        WorkoutDatabase workoutDatabase = app.database.WorkoutRepository.daoSession;
        List<Workout> loadedWorkouts;
        if (workoutDatabase == null) {
            loadedWorkouts = new ArrayList<>();
        } else {
            WorkoutDao workoutDao = workoutDatabase.workoutDao;
            org.greenrobot.greendao.query.QueryBuilder<Workout> query = workoutDao.queryBuilder();
            org.greenrobot.greendao.Property isDeleted = WorkoutDao.Properties.IsDeleted;
            query.where(isDeleted.eq(false));
            query.orderAsc(WorkoutDao.Properties.EndTime);
            loadedWorkouts = query.list();
        }

        ArrayList<WorkoutSummary> workoutList = new ArrayList<>();
        for (Workout loadedWorkout : loadedWorkouts) {
            // The meaning of the constructor argument 0 is not shown here; each field below is
            // then set on the new summary.
            WorkoutSummary workoutSummary = new WorkoutSummary(0);
            workoutSummary.workoutId = loadedWorkout.getWorkoutId();
            workoutSummary.startTime = loadedWorkout.getStartTime();
            workoutSummary.endTime = loadedWorkout.getEndTime();
            workoutSummary.calories = loadedWorkout.getCalories();
            long workoutId = loadedWorkout.getWorkoutId();
            workoutSummary.dayLabel = getDayLabel(loadedWorkout.getDay(), workoutId);
            workoutList.add(workoutSummary);
        }
        return workoutList;
    }

    @Nullable
    public String getDayLabel(int day, long workoutId) {
        // Always returns null here, so each summary's dayLabel is null unless a subclass supplies
        // one.
        return null;
    }

}
