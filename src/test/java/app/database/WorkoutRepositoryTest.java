package app.database;

import static org.junit.Assert.assertEquals;

import androidx.room.data.model.WorkoutsInfo;

import com.zaldadex.workout.data.model.Workout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Workout history: totals of a time range count the finished workouts in it, not deleted ones. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutRepositoryTest {
    private static Workout workout(long end, int exercise, int rest, double calories, boolean deleted) {
        return new Workout(1L, 0, end - 600_000L, end, end, exercise, rest, 10, 10, calories, end, deleted, 0.0);
    }

    @Test
    public void rangeTotalsLeaveOutDeletedAndOutsideWorkouts() {
        WorkoutRepository.initDatabase(RuntimeEnvironment.getApplication());
        long day = 1_767_225_600_000L;
        WorkoutRepository.daoSession.workoutDao.insert(workout(day + 1_000, 300, 60, 40.5, false));
        WorkoutRepository.daoSession.workoutDao.insert(workout(day + 2_000, 200, 40, 20.0, false));
        WorkoutRepository.daoSession.workoutDao.insert(workout(day + 3_000, 900, 90, 99.0, true));
        WorkoutRepository.daoSession.workoutDao.insert(workout(day + 90_000_000L, 900, 90, 99.0, false));

        WorkoutsInfo info = WorkoutRepository.getWorkoutsInfo(day, day + 86_400_000L - 1);

        assertEquals(2, info.getCount());
        assertEquals(600L, info.getTime());
        assertEquals(60.5, info.getCalories(), 0.001);
        assertEquals(3, WorkoutRepository.countWorkouts());
    }
}
