package ralrerio.dumbbellapp.homeworkout.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.android.controller.ActivityController;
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

    @Test
    public void startButtonListAndMenuRowsAreOnScreenWithLabels() {
        ActionListVo action = new ActionListVo(); // day 0 of plan 100001: one exercise, 30 s
        action.actionId = 1;
        action.time = 30;
        action.unit = "s";
        ActionListStore.INSTANCE.saveActions(0, new ArrayList<>(List.of(action)), 100001L);
        ActivityController<MyWorkoutInstructionActivity> controller = Robolectric.buildActivity(MyWorkoutInstructionActivity.class);
        try {
            controller.create(); // sets the layout and fills its stub (onInitView), then stops here before its listeners
        } catch (RuntimeException stoppedBeforeListeners) {
            // its extras' names are hidden strings, and the signature check stops an unsigned package anyway
        }
        MyWorkoutInstructionActivity screen = controller.get();
        screen.setWorkoutId(100001L);
        screen.setDayIndex(0);
        screen.setWorkoutVo(WorkoutCache.INSTANCE.load(0, 100001L));
        // What onInitListeners and onResume do with the views: the list with its header, the stats, the bottom button.
        RecyclerView list = screen.getRecyclerView();
        list.setLayoutManager(new LinearLayoutManager(screen));
        list.setAdapter(screen.videoAdapter());
        screen.videoAdapter().addHeaderView(screen.headerView());
        screen.updateHeaderStats();
        screen.updateState(0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        View decor = screen.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);

        View start = screen.findViewById(R.id.frame_layout);
        assertOnScreen(decor, start);
        assertTrue(((TextView) screen.findViewById(R.id.start_text)).getText().length() > 0);
        assertOnScreen(decor, screen.getToolbar());
        assertOnScreen(decor, screen.findViewById(R.id.tips_arrow));
        View listArea = (View) list.getParent(); // the list scrolls under the header within this area, above the button
        assertOnScreen(decor, listArea);
        assertTrue(box(decor, list).top < box(decor, start).top - 400 && box(decor, listArea).bottom <= box(decor, start).top);
        assertEquals(2, list.getChildCount()); // the header and the exercise
        assertTrue(list.getChildAt(1).getHeight() < list.getHeight() / 2);
        assertOnScreen(decor, screen.headerView().findViewById(R.id.equipment_tab));

        // The menu popup of plan 100001 shows its edit, level and download rows, each with a word.
        screen.createExercisePopup();
        View menu = screen.getPopup().getPopupWindow().getContentView();
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        menu.layout(0, 0, menu.getMeasuredWidth(), menu.getMeasuredHeight());
        for (int id : new int[] {R.id.btn_view_details, R.id.btn_view_instruction, R.id.btn_remove}) {
            View row = menu.findViewById(id);
            assertTrue(row.getHeight() > 0);
            assertTrue(((TextView) ((ViewGroup) row).getChildAt(0)).getText().length() > 0);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Rect box(View decor, View view) {
        Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
        ((ViewGroup) decor).offsetDescendantRectToMyCoords(view, rect);
        return rect;
    }

    private static void assertOnScreen(View decor, View view) {
        assertEquals(View.VISIBLE, view.getVisibility());
        Rect rect = box(decor, view);
        assertTrue(view + " " + rect, rect.width() > 0 && rect.height() > 0 && new Rect(0, 0, 1080, 1920).contains(rect));
    }
}
