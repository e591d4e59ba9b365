package ralrerio.dumbbellapp.homeworkout.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import androidx.appcompat.widget.picker.NumberPickerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.input.keys.StepInfoDb;
import app.steps.StepUtils;
import com.zaldadex.pedometer.model.StepInfo;
import datetime.DateUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import ralrerio.dumbbellapp.homeworkout.R;

/** Step detail: setting a new daily step goal through the goal dialog stores that goal. */
@RunWith(RobolectricTestRunner.class)
public class StepDetailActivityTest {

    @Before
    public void host() {
        Robolectric.setupContentProvider(android.content.initializer.KotprefInitProvider.class,
                "ralrerio.dumbbellapp.homeworkout.kotprefinitprovider");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
    }

    @Test
    public void pickedGoalIsStored() {
        com.zaldadex.workout.framework.data.WorkoutSp.INSTANCE.setReminderEnabled(false); // counting off, as at install: another test may turn it on
        StepDetailActivity activity = Robolectric.buildActivity(StepDetailActivity.class).setup().get();
        RecyclerView history = activity.findViewById(R.id.recycler_view_history);
        layOut(history);
        history.findViewById(R.id.cs_action_area).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewPager pager = dialog.findViewById(R.id.step_viewpage);
        RecyclerView presets = (RecyclerView) pager.getChildAt(0);
        layOut(presets);
        presets.getChildAt(0).performClick(); // the first preset: 2500 steps
        dialog.findViewById(R.id.step_goal_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2500, StepUtils.getCounterPrefs(activity).getInt("key_goal", 0));
    }

    @Test
    public void customGoalWheelRollsToTheGoalItShows() {
        com.zaldadex.workout.framework.data.WorkoutSp.INSTANCE.setReminderEnabled(false);
        com.zaldadex.workout.framework.data.WorkoutSp.INSTANCE.setWorkoutStreak(0); // no step goal yet (the store outlives a test)
        StepDetailActivity activity = Robolectric.buildActivity(StepDetailActivity.class).setup().get();
        RecyclerView history = activity.findViewById(R.id.recycler_view_history);
        layOut(history);
        View goalButton = history.findViewById(R.id.cs_action_area);
        assertTrue(goalButton.isShown() && goalButton.getHeight() > 0 && goalButton.getWidth() > 0);
        goalButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewPager pager = dialog.findViewById(R.id.step_viewpage);
        pager.setCurrentItem(1); // the custom-goal tab
        shadowOf(Looper.getMainLooper()).idle();
        NumberPickerView wheel = dialog.findViewById(R.id.step_pick);
        layOut(dialog.getWindow().getDecorView());
        assertTrue(wheel.getHeight() > 0 && wheel.getWidth() > 0);
        assertEquals("3000", wheel.getContentByCurrValue()); // no goal yet: the wheel shows the goal that done saves

        wheel.smoothScrollToValue(wheel.getValue(), wheel.getValue() + 2, true); // rolled down two steps
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            wheel.computeScroll();
        }
        String shown = wheel.getContentByCurrValue();
        assertEquals("4000", shown);
        dialog.findViewById(R.id.step_goal_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4000, StepUtils.getCounterPrefs(activity).getInt("key_goal", 0));
    }

    /** The step history starts at the oldest day with steps, not at an older empty day. */
    @Test
    public void firstStepDaySkipsOlderEmptyDays() {
        com.zaldadex.workout.framework.data.WorkoutSp.INSTANCE.setReminderEnabled(false);
        StepDetailActivity activity = Robolectric.buildActivity(StepDetailActivity.class).setup().get();
        long now = System.currentTimeMillis();
        StepInfoDb.saveStepInfo(activity, new StepInfo(activity, now - 10 * 86_400_000L)); // stored as "[]"
        long walked = now - 5 * 86_400_000L;
        StepInfo day = new StepInfo(activity, walked);
        day.addStep(activity, walked, 300, 180000);
        StepInfoDb.saveStepInfo(activity, day);
        StepInfo first = StepInfoDb.queryFirstStepInfo(activity);
        assertNotNull(first);
        assertEquals(DateUtils.dayStart(walked), first.mDate);
    }

    /** A drag that ends between two pixels still rolls the wheel to rest, and done saves the goal it shows. */
    @Test
    public void customGoalWheelDraggedOneRowSavesTheGoalItShows() {
        com.zaldadex.workout.framework.data.WorkoutSp.INSTANCE.setReminderEnabled(false);
        com.zaldadex.workout.framework.data.WorkoutSp.INSTANCE.setWorkoutStreak(0);
        StepDetailActivity activity = Robolectric.buildActivity(StepDetailActivity.class).setup().get();
        Dialog dialog = openGoalDialog(activity);
        ((ViewPager) dialog.findViewById(R.id.step_viewpage)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        NumberPickerView wheel = dialog.findViewById(R.id.step_pick);
        layOut(dialog.getWindow().getDecorView());
        float row = wheel.getHeight() / 3f; // the wheel shows three rows
        float[] path = {100f, 90f, 100f - row - 10.7f, 100f - row - 10.7f}; // up by a row and 10.7 px, slowly
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < path.length; i++)
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, i * 2000L, actions[i], 50f, path[i], 0));
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            wheel.computeScroll();
        }
        assertEquals("3500", wheel.getContentByCurrValue());
        dialog.findViewById(R.id.step_goal_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3500, StepUtils.getCounterPrefs(activity).getInt("key_goal", 0));
    }

    private static Dialog openGoalDialog(StepDetailActivity activity) {
        RecyclerView history = activity.findViewById(R.id.recycler_view_history);
        layOut(history);
        history.findViewById(R.id.cs_action_area).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
