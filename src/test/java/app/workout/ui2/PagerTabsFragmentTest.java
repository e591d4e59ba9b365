package app.workout.ui2;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import com.zaldadex.workout.framework.data.WorkoutProgressSp;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.zaldadex.workout.framework.data.WorkoutSp;
import me.yokeyword.fragmentation.SupportActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import ralrerio.dumbbellapp.homeworkout.R;
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutInstructionActivity;

/** Plan tab (job 5): a day of the shown stage opens the workout instruction screen. */
@RunWith(RobolectricTestRunner.class)
public class PagerTabsFragmentTest {

    /** Holds the tab as MainTabsFragment does: a root fragment in a container. */
    public static class Host extends SupportActivity {
        final PagerTabsFragment plan = new PagerTabsFragment();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(R.id.main_container);
            setContentView(container);
            loadRootFragment(R.id.main_container, plan);
        }
    }

    @Before
    public void host() {
        Robolectric.setupContentProvider(android.content.initializer.KotprefInitProvider.class,
                "ralrerio.dumbbellapp.homeworkout.kotprefinitprovider");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
    }

    @Test
    public void firstDayOpensTheWorkout() {
        WorkoutSp.INSTANCE.setTutorialShown(true); // the speed tip was seen before
        Host host = openFirstDay();
        assertEquals(MyWorkoutInstructionActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /** First time: the speed tip comes first; the picked speed is the one the workouts then use. */
    @Test
    public void firstTimeThePickedSpeedIsKept() {
        WorkoutSp.INSTANCE.setTutorialShown(false); // another test of this process may have seen it
        Host host = openFirstDay();
        Dialog tip = ShadowDialog.getLatestDialog();
        tip.findViewById(R.id.speed_12_container).performClick();
        tip.findViewById(R.id.btn_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MyWorkoutInstructionActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1.2f, WorkoutSp.INSTANCE.getVolume(), 0f);
    }

    /** Day 1 of the first plan finished, as the exercise screen records it (10 of 10 exercises): day 2 opens, day 3 not yet. */
    @Test
    public void finishingADayUnlocksTheNextOnly() {
        WorkoutSp.INSTANCE.setTutorialShown(true); // the speed tip was seen before
        WorkoutProgressSp.INSTANCE.saveDayProgress(0, 10, 10, 100001L);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView days = dayList(host);

        days.getLayoutManager().findViewByPosition(2).performClick(); // day 3: still locked
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(host).getNextStartedActivity());

        days.getLayoutManager().findViewByPosition(1).performClick(); // day 2: open now
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MyWorkoutInstructionActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /** The tab laid out as the window lays it out: the stage page's list of days takes the page and shows day 1. */
    @Test
    public void daysShowOnThePage() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View screen = host.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        for (Fragment page : host.plan.getChildFragmentManager().getFragments()) {
            if (!(page instanceof StageZeroFragment)) continue;
            RecyclerView days = page.requireView().findViewById(R.id.stage_list);
            assertTrue(days.getHeight() > 0);
            assertNotNull(days.getLayoutManager().findViewByPosition(0));
        }
    }

    private static Host openFirstDay() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        dayList(host).getLayoutManager().findViewByPosition(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    private static RecyclerView dayList(Host host) {
        Fragment stage = null;
        for (Fragment page : host.plan.getChildFragmentManager().getFragments()) {
            if (page instanceof StageZeroFragment) stage = page;
        }
        RecyclerView days = stage.requireView().findViewById(R.id.stage_list);
        // the page's list sits under its header; give it room to lay out its rows
        int size = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        days.measure(size, size);
        days.layout(0, 0, 1000, 1000);
        return days;
    }
}
