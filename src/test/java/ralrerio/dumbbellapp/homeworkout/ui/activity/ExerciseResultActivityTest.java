package ralrerio.dumbbellapp.homeworkout.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zaldadex.workout.data.model.Workout;
import com.zaldadex.workout.framework.data.WorkoutSp;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import ralrerio.dumbbellapp.homeworkout.R;

/**
 * After the workout: the result page shows the workout, and its reminder and next buttons start their screens; once the
 * user has set a reminder, the page says so and asks whether the user is satisfied.
 */
@RunWith(RobolectricTestRunner.class)
public class ExerciseResultActivityTest {

    @Before
    public void host() {
        Robolectric.setupContentProvider(android.content.initializer.KotprefInitProvider.class,
                "ralrerio.dumbbellapp.homeworkout.kotprefinitprovider");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
        // What SplashActivity does on its way to the main screen: open the workout database.
        app.database.WorkoutRepository.initDatabase(RuntimeEnvironment.getApplication());
    }

    @Test
    public void buttonsStartReminderThenMain() {
        ExerciseResultActivity activity = open();
        View root = activity.getBinding().rvLevelResult;

        assertEquals("35.5", ((TextView) root.findViewById(2131363991)).getText().toString()); // calories

        View decor = activity.getWindow().getDecorView(); // a phone-sized screen: the buttons show, with their words
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        for (int id : new int[] {2131363228, 2131364194, ralrerio.dumbbellapp.homeworkout.R.id.result_recommend_view_5}) {
            TextView button = root.findViewById(id);
            assertTrue(button.getHeight() > 0 && button.getWidth() > 0 && button.getText().length() > 0);
        }
        root.findViewById(2131363228).performClick(); // set reminder
        assertEquals(SetFirstReminderActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        root.findViewById(2131364194).performClick(); // next
        // The day-streak page opens over the main screen (first result page of the day).
        assertEquals(ralrerio.dumbbellapp.homeworkout.feature.streak.DayStreakActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(ralrerio.dumbbellapp.homeworkout.ui.MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reminderSetShowsNoticeAndSatisfiedQuestion() {
        ExerciseResultActivity activity = open();
        assertEquals(0, WorkoutSp.INSTANCE.getMaxSets());

        activity.getBinding().rvLevelResult.findViewById(2131363228).performClick(); // set reminder
        Intent reminder = shadowOf(activity).getNextStartedActivity();
        // SetFirstReminderActivity answers 1000 once the reminder is saved (ClickAction mode of its save button).
        shadowOf(activity).receiveResult(reminder, 1000, null);
        shadowOf(Looper.getMainLooper()).idle();

        String notice = activity.getString(R.string.reminder_has_set);
        ArrayList<View> found = new ArrayList<>();
        activity.getBinding().layoutContent.findViewsWithText(found, notice, View.FIND_VIEWS_WITH_TEXT);
        assertFalse(found.isEmpty());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        // Asked once: the satisfied question is not asked again for this version.
        assertTrue(WorkoutSp.INSTANCE.getMaxSets() > 0);
    }

    @Test
    public void withoutAWorkoutBackStillReturnsToMain() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExerciseResultActivity.class);
        ExerciseResultActivity activity = Robolectric.buildActivity(ExerciseResultActivity.class, intent).setup().get();

        activity.onBackPressed();
        Intent started = shadowOf(activity).getNextStartedActivity();
        while (!ralrerio.dumbbellapp.homeworkout.ui.MainActivity.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(activity).getNextStartedActivity(); // past the day-streak page
        }
        assertTrue(activity.isFinishing());
    }

    /** Opens the page as ExerciseActivity.showResultPage does (the label, and the finished workout), laid out. */
    private static ExerciseResultActivity open() {
        Workout workout = new Workout(100002L, 0, 1000L, 301000L, 240, 60, 9, 10, 35.5);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExerciseResultActivity.class)
                .putExtra(ExerciseResultActivity.KEY_LABEL, "")
                .putExtra(Workout.class.getName(), workout);
        ExerciseResultActivity activity = Robolectric.buildActivity(ExerciseResultActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getBinding().rvLevelResult;
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
        return activity;
    }
}
