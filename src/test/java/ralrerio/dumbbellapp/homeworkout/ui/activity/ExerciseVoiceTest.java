package ralrerio.dumbbellapp.homeworkout.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import androidx.lifecycle.data.vo.ActionListVo;
import app.audio.SoundChannelPlayer;
import app.audio3.AudioFileResolver;
import app.audio3.AudioPaths;
import app.database.WorkoutRepository;
import app.exercise.base.BaseExerciseFragment;
import app.util2.AppInitializer;
import com.cylalor.workouthelper.utils.MyPlanDataHelper;
import com.cylalor.workouthelper.vo.MyTrainingPlan;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowStatFs;
import ralrerio.dumbbellapp.homeworkout.router.AppRouter;

/** The coach voice (job 19): on the ready page the player announces the exercise: its start words, then its count. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseVoiceTest {

    @Before
    public void host() {
        Robolectric.setupContentProvider(android.content.initializer.KotprefInitProvider.class,
                "ralrerio.dumbbellapp.homeworkout.kotprefinitprovider");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
        SoundChannelPlayer.INSTANCE.stop(); // nothing left queued by an earlier test
    }

    /** The event bus is made once per process: a new one for this test, as at a process start, so that the
     *  player pages an earlier test left open get no timer events (they would speak into this test's player). */
    @Before
    public void newProcessEventBus() throws Exception {
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @Test
    public void readyPageAnnouncesTheExercise() {
        Context context = RuntimeEnvironment.getApplication();
        AppInitializer.initAppWorkout(context);
        WorkoutRepository.initDatabase(context);
        MyTrainingPlan plan = new MyTrainingPlan(); // the user's own plan of one counted action
        plan.setId(-1_700_000_000_001L);
        ArrayList<ActionListVo> actions = new ArrayList<>();
        ActionListVo action = new ActionListVo();
        action.actionId = 1;
        action.time = 12;
        action.unit = "";
        actions.add(action);
        plan.setActions(actions);
        MyPlanDataHelper.INSTANCE.saveMyTrainingPlan(plan);
        Intent routed = AppRouter.proxy.getExerciseIntent(context, plan.getId(), 0);
        Intent intent = new Intent(routed) { // the screen reads the id and the day under hidden names
            @Override public long getLongExtra(String name, long d) { return routed.getLongExtra("workout_id", d); }
            @Override public int getIntExtra(String name, int d) { return routed.getIntExtra("workout_day", d); }
        };
        ExerciseActivity activity = Robolectric.buildActivity(ExerciseActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the first second of the ready page
        BaseExerciseFragment ready = (BaseExerciseFragment) activity.getCurrentFragment();

        // The voice plays the recorded file of each text in turn, each once the sound pool has it loaded.
        ShadowSoundPool pool = shadowOf(SoundChannelPlayer.INSTANCE.getSoundPool());
        for (String text : new String[] {ready.getSpeaker().getStartMessage(activity), "12"}) {
            shadowOf(Looper.getMainLooper()).idle();
            String path = AudioFileResolver.resolve(context, AudioPaths.INSTANCE.getAudioFile(context, text, true)).getPath();
            pool.notifyPathLoaded(path, true); // throws when the text was never sent to be played
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(text, pool.wasPathPlayed(path));
        }
    }
}
