package ralrerio.dumbbellapp.homeworkout.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.data.vo.ActionListVo;
import app.database.WorkoutRepository;
import app.exercise.base.BaseActionFragment;
import app.util2.AppInitializer;
import com.cylalor.workouthelper.utils.MyPlanDataHelper;
import com.cylalor.workouthelper.vo.MyTrainingPlan;
import com.zaldadex.workout.framework.data.WorkoutSp;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import ralrerio.dumbbellapp.homeworkout.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import ralrerio.dumbbellapp.homeworkout.router.AppRouter;

/** Doing a workout: ready, each action, the rest between, then the result is kept and the result page opens. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseActivityTest {

    @Before
    public void host() {
        Robolectric.setupContentProvider(android.content.initializer.KotprefInitProvider.class,
                "ralrerio.dumbbellapp.homeworkout.kotprefinitprovider");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
    }

    /** The event bus is made once per process: a new one for this test, as at a process start, so that the
     *  player pages an earlier test left open get no timer events (they would speak into this test's player). */
    @Before
    public void newProcessEventBus() throws Exception {
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** On a phone-sized screen the action page shows its name, time and its previous / done / next row, with words. */
    static void actionPageFitsAPhone(ExerciseActivity activity) {
        android.view.View decor = activity.getWindow().getDecorView();
        decor.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        int[] at = new int[2];
        for (int id : new int[] {R.id.wp_fragment_do_action_text_view, R.id.wp_fragment_do_action_text_view_2,
                R.id.voice_settings_view_3, R.id.btn_progress_layout, R.id.voice_settings_view_4, R.id.iv_close_button}) {
            android.view.View v = activity.findViewById(id);
            v.getLocationInWindow(at);
            assertTrue(activity.getResources().getResourceEntryName(id), v.isShown() && v.getWidth() > 0 && v.getHeight() > 0
                    && at[1] >= 0 && at[1] + v.getHeight() <= 1920);
        }
        assertTrue(((android.widget.TextView) activity.findViewById(R.id.tvWitchBench)).getText().length() > 0
                && ((android.widget.TextView) activity.findViewById(R.id.tvNoBench)).getText().length() > 0);
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi") // a phone: 1080 x 1920 px
    public void doingEveryActionSavesTheResultAndOpensTheResultPage() {
        Context context = RuntimeEnvironment.getApplication();
        AppInitializer.initAppWorkout(context); // what the main screen does at start
        WorkoutRepository.initDatabase(context); // what the splash does
        MyTrainingPlan plan = new MyTrainingPlan(); // the user's own plan of two timed actions
        plan.setId(-1_700_000_000_000L);
        ArrayList<ActionListVo> actions = new ArrayList<>();
        for (int id : new int[] {1, 2}) {
            ActionListVo action = new ActionListVo();
            action.actionId = id;
            action.time = 5;
            action.unit = "s";
            action.rest = 5;
            actions.add(action);
        }
        plan.setActions(actions);
        MyPlanDataHelper.INSTANCE.saveMyTrainingPlan(plan);
        Intent routed = AppRouter.proxy.getExerciseIntent(context, plan.getId(), 0);
        // The screen reads the id and the day under hidden names: hand it the router's values whatever the name.
        Intent intent = new Intent(routed) {
            @Override public long getLongExtra(String name, long d) { return routed.getLongExtra("workout_id", d); }
            @Override public int getIntExtra(String name, int d) { return routed.getIntExtra("workout_day", d); }
        };
        long before = WorkoutSp.INSTANCE.getTotalExerciseTime();
        ExerciseActivity activity = Robolectric.buildActivity(ExerciseActivity.class, intent).setup().get();
        List<Fragment> pages = new ArrayList<>();
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Fragment page = activity.getCurrentFragment();
            if (pages.isEmpty() || pages.get(pages.size() - 1) != page) {
                pages.add(page);
                if (page instanceof BaseActionFragment) actionPageFitsAPhone(activity);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(4, pages.size()); // ready, action 1, rest, action 2
        assertTrue(!(pages.get(0) instanceof BaseActionFragment) && pages.get(1) instanceof BaseActionFragment
                && !(pages.get(2) instanceof BaseActionFragment) && pages.get(3) instanceof BaseActionFragment);
        assertTrue(activity.isFinishing());
        assertTrue(WorkoutSp.INSTANCE.getTotalExerciseTime() > before);
        assertEquals(plan.getId(), WorkoutRepository.getLatestWorkout().getWorkoutId()); // in the history
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExerciseResultActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A merge file cut short (a write interrupted) does not stop the start-up preload: it is rebuilt. */
    @Test
    public void cutShortMergeFileIsRebuiltAtPreload() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppInitializer.initAppWorkout(context); // what the main screen does at start
        java.io.File merge = new java.io.File(app.download.db.ActionDownloadDb.getAssetsMergePath());
        java.nio.file.Files.write(merge.toPath(), "{\"text\":".getBytes());
        AppInitializer.preload(context); // what the main screen does next, off the main thread
        assertTrue(app.action.WorkoutCache.INSTANCE.getResourceMaps().get("attr") != null);
        new org.json.JSONObject(new String(java.nio.file.Files.readAllBytes(merge.toPath()))); // written again, whole
    }
}
