package ralrerio.dumbbellapp.homeworkout.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import androidx.lifecycle.data.vo.ActionListVo;
import androidx.lifecycle.data.vo.WorkoutVo;
import actionedit.ReplaceEvent;
import actionedit.WorkoutActionItem;
import app.cache.WorkoutCache;
import app.support.CurrentWorkout;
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
import org.robolectric.shadows.ShadowStatFs;

/** Replacing an exercise: the pick takes the row's place in the list handed back to the edit screen. */
@RunWith(RobolectricTestRunner.class)
public class MyWorkoutReplaceActivityTest {

    @Before
    public void host() {
        Robolectric.setupContentProvider(android.content.initializer.KotprefInitProvider.class,
                "ralrerio.dumbbellapp.homeworkout.kotprefinitprovider");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
        AppInitializer.initAppWorkout(RuntimeEnvironment.getApplication());
    }

    static WorkoutVo plan(long id, int... actionIds) {
        MyTrainingPlan plan = new MyTrainingPlan();
        plan.setId(id);
        ArrayList<ActionListVo> actions = new ArrayList<>();
        for (int actionId : actionIds) {
            ActionListVo vo = new ActionListVo();
            vo.actionId = actionId;
            vo.time = 12;
            vo.unit = "s";
            actions.add(vo);
        }
        plan.setActions(actions);
        MyPlanDataHelper.INSTANCE.saveMyTrainingPlan(plan);
        return app.action.WorkoutCache.INSTANCE.getWorkout(-1, id);
    }

    @Test
    public void pickReplacesTheRow() throws Exception {
        MyWorkoutReplaceActivity picker = openPicker();
        ActionListVo picked = null;
        for (int i = 0; i < 100 && picked == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            for (Object row : picker.getAdapter().getItems()) {
                if (row instanceof WorkoutActionItem && ((WorkoutActionItem) row).action.actionId == 3) {
                    picked = ((WorkoutActionItem) row).action;
                }
            }
        }
        picker.getViewModel().handleEvent(new ReplaceEvent.Select(picked)); // CheckClickAction
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the device has been up a while
        picker.findViewById(ralrerio.dumbbellapp.homeworkout.R.id.btn_replace).performClick();
        for (int i = 0; i < 100 && !picker.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // what the edit screen's result handler (applyReplacement) puts into its list
        assertEquals(3, WorkoutCache.getReplacedActions().get(0).actionId);
        assertEquals(2, WorkoutCache.getReplacedActions().get(1).actionId);
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi") // a phone: 1080 x 1920 px
    public void candidateRowsFitSeveralPerScreen() throws Exception {
        MyWorkoutReplaceActivity picker = openPicker();
        androidx.recyclerview.widget.RecyclerView list = picker.findViewById(ralrerio.dumbbellapp.homeworkout.R.id.rv_list);
        android.view.View decor = picker.getWindow().getDecorView();
        int rows = 0;
        for (int i = 0; i < 100 && rows < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            decor.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 1920);
            rows = 0;
            for (int c = 0; c < list.getChildCount(); c++) {
                if (list.getChildViewHolder(list.getChildAt(c)) instanceof actionedit.WorkoutReplaceAdapter.ActionViewHolder) {
                    rows++;
                }
            }
        }
        // the candidates (the suggested one and the list under its headers) show together, each a row, not a page
        assertEquals(3, rows);
        for (int c = 0; c < list.getChildCount(); c++) {
            android.view.View row = list.getChildAt(c);
            org.junit.Assert.assertTrue(row.getHeight() > 0 && row.getHeight() * 3 < list.getHeight());
            android.view.View check = row.findViewById(ralrerio.dumbbellapp.homeworkout.R.id.check_icon);
            if (list.getChildViewHolder(row) instanceof actionedit.WorkoutReplaceAdapter.ActionViewHolder) {
                org.junit.Assert.assertTrue(check.getWidth() > 0 && check.getHeight() > 0);
            }
        }
        android.widget.Button replace = picker.findViewById(ralrerio.dumbbellapp.homeworkout.R.id.btn_replace);
        org.junit.Assert.assertTrue(replace.getHeight() > 0 && replace.getText().length() > 0);
    }

    /** Opens the picker as the edit screen's replace button does, for row 0 of a two-action workout. */
    private static MyWorkoutReplaceActivity openPicker() throws Exception {
        // the exercise library (its asset files are not in the build): exercises 1 to 3
        CurrentWorkout.workout = plan(-1003L, 1, 2, 3);
        // the edit screen keeps the edited workout; a row's replace button marks row 0 and opens the picker
        WorkoutCache.setCurWorkoutVo(plan(-1002L, 1, 2));
        WorkoutCache.setReplacingAction(WorkoutCache.getCurWorkoutVo().getDataList().get(0));
        WorkoutCache.setReplacingPosition(0);
        Activity edit = Robolectric.buildActivity(Activity.class).create().get();
        MyWorkoutReplaceActivity picker = Robolectric.buildActivity(MyWorkoutReplaceActivity.class,
                MyWorkoutReplaceActivity.Companion.createIntent(edit, -1002L, "")).setup().get();
        return picker;
    }
}
