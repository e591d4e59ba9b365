package ralrerio.dumbbellapp.homeworkout.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import androidx.lifecycle.data.vo.ActionListVo;
import androidx.lifecycle.data.vo.WorkoutVo;
import app.action.WorkoutCache;
import app.tables.ActionListStore;
import app.util2.AppInitializer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import ralrerio.dumbbellapp.homeworkout.R;

/** The workout instruction screen: its exercises are listed; the ad before the workout is asked for, and with none the workout starts. */
@RunWith(RobolectricTestRunner.class)
public class MyWorkoutInstructionActivityTest {

    @Before
    public void host() {
        Robolectric.setupContentProvider(android.content.initializer.KotprefInitProvider.class,
                "ralrerio.dumbbellapp.homeworkout.kotprefinitprovider");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
        AppInitializer.initAppWorkout(RuntimeEnvironment.getApplication());
    }

    @Test
    public void startWithoutAnAdOpensTheExerciseScreen() {
        ActionListVo action = new ActionListVo(); // the built-in plans are not readable here: day 0 of plan 100001 saved
        action.actionId = 1;
        action.time = 30;
        action.unit = "s";
        ActionListStore.INSTANCE.saveActions(0, new ArrayList<>(List.of(action)), 100001L);
        // The screen's onCreate ends at its signature check (onInitListeners) in this unsigned test package, so the
        // start step the Start button runs (StartClickAction -> startWithAd) is driven on the attached screen.
        MyWorkoutInstructionActivity screen = Robolectric.buildActivity(MyWorkoutInstructionActivity.class).get();
        screen.setWorkoutId(100001L);
        screen.setDayIndex(0);
        screen.startWithAd(WorkoutCache.INSTANCE.load(0, 100001L));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(ExerciseActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(100001L, started.getLongExtra("workout_id", -1L));
        assertEquals(0, started.getIntExtra("workout_day", -1));
    }

    @Test
    public void theWorkoutsExercisesAreListed() {
        ActionListVo action = new ActionListVo(); // the workout: one exercise, 30 s
        action.actionId = 1;
        action.time = 30;
        action.unit = "s";
        app.locale.ExerciseVo squat = new app.locale.ExerciseVo();
        squat.id = 1;
        squat.name = "SQUAT";
        MyWorkoutInstructionActivity screen = Robolectric.buildActivity(MyWorkoutInstructionActivity.class).get();
        screen.setWorkoutVo(new WorkoutVo(100001L, List.of(action), null, Map.of(1, squat))); // as onInitData loads it
        // The list as onInitListeners (past the signature check) shows it: the screen's adapter in its list.
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        list.setAdapter(screen.videoAdapter());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        TextView title = list.getChildAt(0).findViewById(R.id.myWorkouts_item_workoutTitle);
        assertNotNull(title);
        assertEquals("Squat", title.getText().toString());
    }
}
