package ralrerio.dumbbellapp.homeworkout.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.steps.StepUtils;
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

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
