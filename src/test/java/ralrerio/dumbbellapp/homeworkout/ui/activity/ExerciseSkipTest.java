package ralrerio.dumbbellapp.homeworkout.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.data.vo.ActionListVo;
import app.database.WorkoutRepository;
import app.exercise.base.BaseActionFragment;
import app.exercise.base.BaseExerciseFragment;
import app.exercise.ui.ActionInfoFragment;
import app.exercise.ui.ExercisePlayFragment;
import app.util2.TimeFormatUtils;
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
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import ralrerio.dumbbellapp.homeworkout.R;
import ralrerio.dumbbellapp.homeworkout.router.AppRouter;

/** Pause, skip and previous in the player: a tap on the video holds the action, skip leads to the rest (counting down) before the next exercise, previous back to the one before; a tap on the exercise's name shows its details, which hold the action until closed; a like on the ready page stays with the exercise. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseSkipTest {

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
        lib.workout.app.framework.utils.FeedbackState.feedbackPending = false; // no feedback sent yet
    }

    @Test
    public void pauseHoldsSkipShowsTheRestAndPreviousGoesBack() {
        // the user's own plan of three long timed actions
        ExerciseActivity activity = startPlayer(-1_700_000_000_002L, 1, 2, 3);
        idleUntilAction(activity);
        activity.findViewById(R.id.video_container).performClick(); // a tap on the video holds the action
        int done = activity.getExerciseData().getProgress();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(done, activity.getExerciseData().getProgress());

        activity.findViewById(R.id.iv_skip_button).performClick(); // skip the first exercise
        BaseExerciseFragment rest = (BaseExerciseFragment) activity.getCurrentFragment(); // the rest page
        assertEquals(1, activity.getExerciseData().getCurrentIndex()); // before the second exercise
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView restTime = activity.findViewById(R.id.tv_counter); // the rest counts down
        assertEquals(TimeFormatUtils.formatDuration(rest.getTotalSeconds() - 1), restTime.getText().toString());

        idleUntilAction(activity); // the rest runs out: the second exercise
        activity.findViewById(R.id.voice_settings_view_3).performClick(); // previous
        assertEquals(0, activity.getExerciseData().getCurrentIndex());
        assertTrue(activity.getCurrentFragment() instanceof ExercisePlayFragment); // the ready page again
    }

    @Test
    public void exerciseNameOpensItsDetailsWhichHoldTheActionUntilClosed() {
        ExerciseActivity activity = startPlayer(-1_700_000_000_003L, 1);
        idleUntilAction(activity);
        Fragment exercise = activity.getCurrentFragment();

        activity.findViewById(R.id.wp_fragment_do_action_text_view).performClick(); // the exercise's name
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.getCurrentFragment() instanceof ActionInfoFragment); // its details, over the action
        assertTrue(activity.isPaused());
        View close = activity.getCurrentFragment().requireView().findViewById(R.id.page_action_info_details_linear_layout); // its button
        assertEquals(View.VISIBLE, close.getVisibility());
        View hero = activity.getCurrentFragment().requireView().findViewById(R.id.hero_view); // in portrait, a share of the page
        float heroShare = ((androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) hero.getLayoutParams()).matchConstraintPercentHeight;
        assertTrue(heroShare > 0f && heroShare < 1f);

        close.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertSame(exercise, activity.getCurrentFragment()); // back at the action, which goes on
        assertFalse(activity.isPaused());
    }

    @Test
    public void likeOnTheReadyPageShowsThereAndOnTheExercise() {
        ExerciseActivity activity = startPlayer(-1_700_000_000_004L, 2);
        assertTrue(activity.getCurrentFragment() instanceof ExercisePlayFragment); // the ready page

        ImageView like = activity.findViewById(R.id.likeButton);
        like.performClick();
        assertEquals(R.drawable.ic_workout_liked, shadowOf(like.getDrawable()).getCreatedFromResId());

        idleUntilAction(activity); // the exercise keeps the like
        ImageView actionLike = activity.findViewById(R.id.iv_like);
        assertEquals(R.drawable.ic_action_liked, shadowOf(actionLike.getDrawable()).getCreatedFromResId());
    }

    /** A dislike on the ready page offers the choices; "next" opens the feedback sheet with its reason chosen, and
     *  another reason and a text sent from it open the feedback mail and close the sheet. */
    @Test
    @Config(qualifiers = "port-xxhdpi")
    public void dislikeNextOpensTheFeedbackSheetWhichSendsAndCloses() {
        ExerciseActivity activity = startPlayer(-1_700_000_000_005L, 3);
        activity.findViewById(R.id.dislikeButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.dialog_next).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Fragment sheet = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof app.exercise.ui.ChipSheetFragment) sheet = f;
        assertTrue(sheet != null && sheet.isAdded());
        View root = sheet.requireView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.panel_ch).getVisibility());
        assertTrue(((com.google.android.material.chip.Chip) root.findViewById(R.id.trg_item_1)).isChecked());
        assertTrue(root.findViewById(R.id.btn_ok).isEnabled());
        assertEquals(0.6f, ((ConstraintLayout.LayoutParams) root.findViewById(R.id.pnl_2).getLayoutParams())
                .matchConstraintPercentWidth, 0.001f); // the same share of the width on any screen density

        ((com.google.android.material.chip.Chip) root.findViewById(R.id.new_feedback_activity_chip_2)).setChecked(true);
        ((TextView) root.findViewById(R.id.ch_input)).setText("The video stops");
        root.findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertTrue(mail != null);
        assertFalse(sheet.isAdded());
    }

    /** Starts the player, as the plan screen does, on the user's own plan of timed actions; the ready page shows. */
    private static ExerciseActivity startPlayer(long planId, int... actionIds) {
        Context context = RuntimeEnvironment.getApplication();
        AppInitializer.initAppWorkout(context); WorkoutRepository.initDatabase(context);
        MyTrainingPlan plan = new MyTrainingPlan();
        plan.setId(planId);
        ArrayList<ActionListVo> actions = new ArrayList<>();
        for (int id : actionIds) {
            ActionListVo action = new ActionListVo();
            action.actionId = id; action.time = 60; action.unit = "s"; action.rest = 10;
            actions.add(action);
        }
        plan.setActions(actions); MyPlanDataHelper.INSTANCE.saveMyTrainingPlan(plan);
        Intent routed = AppRouter.proxy.getExerciseIntent(context, plan.getId(), 0);
        Intent intent = new Intent(routed) { // the screen reads the id and the day under hidden names
            @Override public long getLongExtra(String name, long d) { return routed.getLongExtra("workout_id", d); }
            @Override public int getIntExtra(String name, int d) { return routed.getIntExtra("workout_day", d); }
        };
        ExerciseActivity activity = Robolectric.buildActivity(ExerciseActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void idleUntilAction(ExerciseActivity activity) {
        for (int i = 0; i < 60 && !(activity.getCurrentFragment() instanceof BaseActionFragment); i++)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.getCurrentFragment() instanceof BaseActionFragment);
    }
}
