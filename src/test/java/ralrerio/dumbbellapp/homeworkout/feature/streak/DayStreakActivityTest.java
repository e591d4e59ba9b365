package ralrerio.dumbbellapp.homeworkout.feature.streak;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import app.database.WorkoutRepository;
import app.ui.compose.StreakUiState;
import com.zaldadex.workout.data.model.Workout;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** Day streak: workouts done on three days in a row (ending today) show a streak of 3. */
@RunWith(RobolectricTestRunner.class)
public class DayStreakActivityTest {

    @Before
    public void host() {
        Robolectric.setupContentProvider(android.content.initializer.KotprefInitProvider.class,
                "ralrerio.dumbbellapp.homeworkout.kotprefinitprovider");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
    }

    @Test
    public void threeDaysInARowShowAStreakOfThree() throws Exception {
        WorkoutRepository.initDatabase(RuntimeEnvironment.getApplication()); // as the splash does
        long day = 24L * 60 * 60 * 1000, now = System.currentTimeMillis();
        for (int i = 0; i < 3; i++) { // as a finished workout is stored
            long end = now - i * day;
            WorkoutRepository.daoSession.workoutDao.insert(new Workout(100001L, i, end - 600_000, end, 540, 60, 10, 10, 80.0));
        }
        // Created and resumed, not drawn: drawing the count stops at a hidden regex (PushMessageUtils.toColoredString).
        DayStreakActivity activity = Robolectric.buildActivity(DayStreakActivity.class).create().start().resume().get();
        StreakViewModel model = (StreakViewModel) activity.getViewModelStore()
                .get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + StreakViewModel.class.getCanonicalName());
        int streak = 0;
        for (int i = 0; i < 50 && streak != 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(100);
            streak = ((StreakUiState) model.getUiState().getValue()).getStreakCount();
        }
        assertEquals(3, streak);
    }
}
