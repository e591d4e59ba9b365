package ralrerio.dumbbellapp.homeworkout.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.database.WorkoutRepository;
import app.router.RouterHolder;
import app.workout.daily.WorkoutHistoryFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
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

/** History: a finished workout, saved as the player saves it, shows on the history tab. */
@RunWith(RobolectricTestRunner.class)
public class MyWorkoutDataDetailActivityTest {

    @Before
    public void host() {
        Robolectric.setupContentProvider(android.content.initializer.KotprefInitProvider.class,
                "ralrerio.dumbbellapp.homeworkout.kotprefinitprovider");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
        // What SplashActivity does on its way to the main screen: open the workout database.
        WorkoutRepository.initDatabase(RuntimeEnvironment.getApplication());
    }

    @Test
    public void savedWorkoutShowsInHistory() throws Exception {
        long end = System.currentTimeMillis() - 3_600_000L;
        Workout saved = new Workout(100002L, 3, end - 600_000L, end, 500, 100, 10, 10, 42.0, 0.0);
        WorkoutRepository.daoSession.workoutDao.insert(saved);

        // As the daily tab's history card opens it (MyDailyFragment.onRefreshEmpty).
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = RouterHolder.getRouter().getWorkoutDataDetailIntent(context)
                .putExtra("workout_history_detail_pager_index", 1);
        MyWorkoutDataDetailActivity activity =
                Robolectric.buildActivity(MyWorkoutDataDetailActivity.class, intent).setup().get();

        boolean shown = false;
        for (int i = 0; i < 50 && !shown; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                RecyclerView list = f instanceof WorkoutHistoryFragment && f.getView() != null
                        ? f.getView().findViewById(ralrerio.dumbbellapp.homeworkout.R.id.recyclerView) : null;
                if (list != null && list.getAdapter() != null) {
                    for (Object item : ((BaseQuickAdapter) list.getAdapter()).getData()) {
                        shown |= item instanceof HistoryWorkoutItem
                                && ((HistoryWorkoutItem) item).getWorkout().getEndTime() == end;
                    }
                }
            }
        }
        assertTrue(shown);
    }
}
