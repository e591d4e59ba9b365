package app.workout.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.database.WorkoutRepository;
import app.router.RouterHolder;
import com.zaldadex.workout.data.model.Workout;
import history.HistoryWorkoutItem;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutDataDetailActivity;

/** History: a long press on a workout row and a tap on the popup delete the workout. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutHistoryFragmentTest {

    @Before
    public void host() {
        Robolectric.setupContentProvider(android.content.initializer.KotprefInitProvider.class,
                "ralrerio.dumbbellapp.homeworkout.kotprefinitprovider");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
        WorkoutRepository.initDatabase(RuntimeEnvironment.getApplication());
    }

    @Test
    public void longPressAndConfirmDeletesWorkout() throws Exception {
        long end = System.currentTimeMillis() - 3_600_000L;
        WorkoutRepository.daoSession.workoutDao.insert(
                new Workout(100002L, 3, end - 600_000L, end, 500, 100, 10, 10, 42.0, 0.0));
        Intent intent = RouterHolder.getRouter().getWorkoutDataDetailIntent(RuntimeEnvironment.getApplication())
                .putExtra("workout_history_detail_pager_index", 1);
        MyWorkoutDataDetailActivity activity =
                Robolectric.buildActivity(MyWorkoutDataDetailActivity.class, intent).setup().get();

        WorkoutHistoryFragment history = null;
        int position = -1;
        for (int i = 0; i < 50 && position < 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                RecyclerView list = f instanceof WorkoutHistoryFragment && f.getView() != null
                        ? f.getView().findViewById(ralrerio.dumbbellapp.homeworkout.R.id.recyclerView) : null;
                if (list != null && list.getAdapter() != null) {
                    history = (WorkoutHistoryFragment) f;
                    for (int p = 0; p < history.getMultiAdapter().getData().size(); p++) {
                        if (history.getMultiAdapter().getData().get(p) instanceof HistoryWorkoutItem) position = p;
                    }
                }
            }
        }
        assertTrue("workout row shown", position >= 0);

        RecyclerView list = history.getView().findViewById(ralrerio.dumbbellapp.homeworkout.R.id.recyclerView);
        assertTrue(history.onItemLongClick(history.getMultiAdapter(), list, position));
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, WorkoutRepository.countWorkouts());
        assertTrue(history.getMultiAdapter().getData().isEmpty());
    }
}
