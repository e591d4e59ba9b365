package ralrerio.dumbbellapp.homeworkout.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zaldadex.workout.data.model.Workout;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** After the workout: the result page shows the workout, and its reminder and next buttons start their screens. */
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
        // As ExerciseActivity.showResultPage opens it: the label, and the finished workout.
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

        assertEquals("35.5", ((TextView) root.findViewById(2131363991)).getText().toString()); // calories

        root.findViewById(2131363228).performClick(); // set reminder
        assertEquals(SetFirstReminderActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        root.findViewById(2131364194).performClick(); // next
        assertEquals(ralrerio.dumbbellapp.homeworkout.ui.MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
