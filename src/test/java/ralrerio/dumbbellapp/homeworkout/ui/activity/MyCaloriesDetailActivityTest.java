package ralrerio.dumbbellapp.homeworkout.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.data.model.WeekCaloriesInfo;
import app.database.WorkoutRepository;
import app.router.RouterHolder;
import com.zaldadex.workout.data.model.Workout;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** Calories report: the calories of a saved workout count in this week's row. */
@RunWith(RobolectricTestRunner.class)
public class MyCaloriesDetailActivityTest {

    @Before
    public void host() {
        Robolectric.setupContentProvider(android.content.initializer.KotprefInitProvider.class,
                "ralrerio.dumbbellapp.homeworkout.kotprefinitprovider");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
        // What SplashActivity does on its way to the main screen: open the workout database.
        WorkoutRepository.initDatabase(RuntimeEnvironment.getApplication());
    }

    @Test
    public void savedWorkoutCountsInThisWeek() {
        long end = System.currentTimeMillis() - 60_000L;
        WorkoutRepository.daoSession.workoutDao.insert(
                new Workout(100002L, 3, end - 600_000L, end, 500, 100, 10, 10, 42.0, 0.0));

        // As the daily tab's calories card opens it.
        Intent intent = RouterHolder.getRouter().getCaloriesDetailIntent(RuntimeEnvironment.getApplication());
        MyCaloriesDetailActivity activity =
                Robolectric.buildActivity(MyCaloriesDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.findViewById(ralrerio.dumbbellapp.homeworkout.R.id.week_calories_list);
        assertSame(activity.getAdapter(), list.getAdapter());
        WeekCaloriesInfo week = activity.getAdapter().getData().get(0);
        assertEquals(1, week.getWorkoutsInfo().getCount());
        assertEquals(42.0, week.getWorkoutsInfo().getCalories(), 0.001);
    }

    /** Two weeks with workouts: both weeks' rows are on the screen at once (a row is as tall as its content). */
    @Test
    public void twoWeeksShowTogether() {
        long end = System.currentTimeMillis() - 60_000L;
        WorkoutRepository.daoSession.workoutDao.insert(
                new Workout(100002L, 3, end - 600_000L, end, 500, 100, 10, 10, 42.0, 0.0));
        long lastWeek = end - 8 * 86_400_000L;
        WorkoutRepository.daoSession.workoutDao.insert(
                new Workout(100001L, 0, lastWeek - 600_000L, lastWeek, 500, 100, 10, 10, 30.0, 0.0));
        Intent intent = RouterHolder.getRouter().getCaloriesDetailIntent(RuntimeEnvironment.getApplication());
        MyCaloriesDetailActivity activity =
                Robolectric.buildActivity(MyCaloriesDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.findViewById(ralrerio.dumbbellapp.homeworkout.R.id.week_calories_list);
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, list.getChildCount());
    }
}
