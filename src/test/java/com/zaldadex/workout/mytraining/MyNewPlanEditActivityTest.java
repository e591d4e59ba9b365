package com.zaldadex.workout.mytraining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.db.ActionDownload;
import androidx.lifecycle.data.vo.ActionListVo;
import androidx.recyclerview.widget.RecyclerView;
import app.activity.tracker.ActivityStack;
import app.locale.ExerciseVo;
import app.util2.AppInitializer;
import com.cylalor.workouthelper.utils.MyPlanDataHelper;
import com.cylalor.workouthelper.vo.MyTrainingPlan;
import exercise.ExerciseDataLoader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import ralrerio.dumbbellapp.homeworkout.R;

/** Custom plans: pick an exercise, set its reps, save the new plan by name; the saved plan shows and starts. */
@RunWith(RobolectricTestRunner.class)
public class MyNewPlanEditActivityTest {

    @Before
    public void host() {
        Robolectric.setupContentProvider(android.content.initializer.KotprefInitProvider.class,
                "ralrerio.dumbbellapp.homeworkout.kotprefinitprovider");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
        AppInitializer.initAppWorkout(RuntimeEnvironment.getApplication());
        ActivityStack.activities.clear(); // screens of earlier tests are never destroyed
        // the exercise library (its asset data is not in the build): exercise 7, counted
        ExerciseVo squat = new ExerciseVo();
        squat.id = 7;
        squat.name = "Squat";
        squat.unit = "r";
        app.actions.ActionResource.INSTANCE.getActionDownloadCache().put(7, new ActionDownload(7, "{}"));
        app.action.WorkoutCache.INSTANCE.getExerciseCache().put(7, squat);
    }

    @Test
    public void pickedExerciseBecomesASavedPlanThatStarts() throws Exception {
        AllActionsActivity all = Robolectric.buildActivity(AllActionsActivity.class).setup().get();
        RecyclerView list = all.findViewById(R.id.recyclerView);
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getChildCount() == 0); i++) idle();
        list.getChildAt(0).performClick();
        ActionPreviewActivity preview = Robolectric.buildActivity(ActionPreviewActivity.class,
                shadowOf(all).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 100 && preview.getCurrentAction() == null; i++) idle();
        preview.findViewById(R.id.iv_add).performClick();
        preview.findViewById(R.id.iv_add).performClick(); // 10 + 2 reps
        preview.findViewById(R.id.btn_layout).performClick();

        MyNewPlanEditActivity edit = Robolectric.buildActivity(MyNewPlanEditActivity.class,
                shadowOf(preview).getNextStartedActivity()).setup().get();
        idle();
        edit.onBackPressed(); // asks for the plan's name
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        editText(ask.getWindow().getDecorView()).setText("Legs");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        long id = MyPlanDataHelper.INSTANCE.loadPlans().keySet().iterator().next(); // the one plan
        MyTrainingPlan saved = MyPlanDataHelper.INSTANCE.getMyTrainingPlanById(id);
        assertEquals("Legs", saved.getName());
        assertEquals(List.of(7, 12), List.of(saved.getActions().get(0).actionId, saved.getActions().get(0).time));

        MyPlanInstructionActivity plan = Robolectric.buildActivity(MyPlanInstructionActivity.class,
                new Intent().putExtra("plan_id", id)).setup().get();
        plan.findViewById(R.id.btn_start).performClick(); // the player, on this plan
        assertEquals(id, shadowOf(plan).getNextStartedActivity().getLongExtra("workout_id", 0));
    }

    @Test
    public void editedRepsAreSavedWhenEditingIsDone() throws Exception {
        saveSquatPlan(-5L);
        MyPlanInstructionActivity plan = Robolectric.buildActivity(MyPlanInstructionActivity.class,
                new Intent().putExtra("plan_id", -5L)).setup().get();
        Menu menu = ((Toolbar) plan.findViewById(R.id.toolbar)).getMenu();
        menu.performIdentifierAction(R.id.state, 0); // edit
        RecyclerView list = plan.findViewById(R.id.recyclerView);
        for (int i = 0; i < 100 && list.getChildCount() == 0; i++) idle();
        list.getChildAt(0).performClick();
        Intent open = shadowOf(plan).getNextStartedActivity();
        ActionPreviewActivity preview = Robolectric.buildActivity(ActionPreviewActivity.class, open).setup().get();
        for (int i = 0; i < 100 && preview.getCurrentAction() == null; i++) idle();
        preview.findViewById(R.id.iv_add).performClick();
        preview.findViewById(R.id.btn_layout).performClick();
        shadowOf(plan).receiveResult(open, shadowOf(preview).getResultCode(), null);
        menu.performIdentifierAction(R.id.state, 0); // done
        assertEquals(13, MyPlanDataHelper.INSTANCE.getMyTrainingPlanById(-5L).getActions().get(0).time);
    }

    @Test
    public void exerciseAddedToASavedPlanIsSavedWithIt() throws Exception {
        saveSquatPlan(-6L);
        ActivityController<MyPlanInstructionActivity> screen = Robolectric.buildActivity(
                MyPlanInstructionActivity.class, new Intent().putExtra("plan_id", -6L)).setup();
        MyPlanInstructionActivity plan = screen.get();
        RecyclerView rows = plan.findViewById(R.id.recyclerView);
        for (int i = 0; i < 100 && rows.getAdapter() == null; i++) idle();
        Menu menu = ((Toolbar) plan.findViewById(R.id.toolbar)).getMenu();
        menu.performIdentifierAction(R.id.state, 0); // edit
        plan.findViewById(R.id.add_btn).performClick();
        AllActionsActivity all = Robolectric.buildActivity(AllActionsActivity.class,
                shadowOf(plan).getNextStartedActivity()).setup().get();
        RecyclerView list = all.findViewById(R.id.recyclerView);
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getChildCount() == 0); i++) idle();
        list.getChildAt(0).performClick();
        ActionPreviewActivity preview = Robolectric.buildActivity(ActionPreviewActivity.class,
                shadowOf(all).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 100 && preview.getCurrentAction() == null; i++) idle();
        preview.findViewById(R.id.btn_layout).performClick(); // add, 10 reps

        assertNull(shadowOf(preview).getNextStartedActivity()); // no new plan: back to this one
        assertTrue(all.isFinishing());
        screen.pause().resume();
        menu.performIdentifierAction(R.id.state, 0); // done
        List<ActionListVo> actions = MyPlanDataHelper.INSTANCE.getMyTrainingPlanById(-6L).getActions();
        assertEquals(List.of(12, 10), List.of(actions.get(0).time, actions.get(1).time));
    }

    @Test
    public void backBeforeTheExercisesLoadCloses() {
        // back pressed while the exercises are still loading closes the screen instead of crashing
        saveSquatPlan(-7L);
        MyPlanInstructionActivity plan = Robolectric.buildActivity(MyPlanInstructionActivity.class,
                new Intent().putExtra("plan_id", -7L)).create().get(); // the loader's answer stays queued
        try {
            plan.onBackPressed();
            assertTrue(plan.isFinishing());
        } finally {
            ExerciseDataLoader.getInstance().callbacks.clear(); // the loader is shared by later tests
        }
    }

    /** Saves a plan of 12 squats under id. */
    private static void saveSquatPlan(long id) {
        MyTrainingPlan saved = new MyTrainingPlan();
        saved.setId(id);
        ActionListVo squats = new ActionListVo();
        squats.actionId = 7;
        squats.time = 12;
        squats.unit = "r";
        saved.setActions(new ArrayList<>(List.of(squats)));
        MyPlanDataHelper.INSTANCE.saveMyTrainingPlan(saved);
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(50);
    }

    private static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (editText(((ViewGroup) view).getChildAt(i)) != null) return editText(((ViewGroup) view).getChildAt(i));
        }
        return null;
    }
}
