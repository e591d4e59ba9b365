package workoutlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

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
import ralrerio.dumbbellapp.homeworkout.view.WorkoutListDialog;

/** Browse workouts (job 5): a workout card opens the list of its workouts; a workout there opens its instruction screen. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutCardsFragmentTest {

    /** Holds the page as the plan tab's pager does: a fragment in a container. */
    public static class Host extends SupportActivity {
        final WorkoutCardsFirstPageFragment cards = new WorkoutCardsFirstPageFragment();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(R.id.main_container);
            setContentView(container);
            loadRootFragment(R.id.main_container, cards);
        }
    }

    @Before
    public void host() {
        Robolectric.setupContentProvider(android.content.initializer.KotprefInitProvider.class,
                "ralrerio.dumbbellapp.homeworkout.kotprefinitprovider");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
        // MainActivity sets up the workout data as it opens; the page is shown here without it.
        app.util2.AppInitializer.initAppWorkout(org.robolectric.RuntimeEnvironment.getApplication());
    }

    @Test
    public void cardOpensItsWorkoutsAndAWorkoutOpensItsInstructions() {
        Host host = openFirstCard();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WorkoutListDialog && dialog.isShowing());

        RecyclerView workouts = dialog.findViewById(R.id.rcy_workouts);
        clickRow(workouts, 0);
        assertEquals(MyWorkoutInstructionActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertTrue(!dialog.isShowing());
        // the card remembers the level picked last
        assertTrue(ralrerio.dumbbellapp.homeworkout.data.RecentLevelSp.INSTANCE.getRecentLevelMap().containsKey(200000L));
    }

    /** The workout sheet of a card laid out on a phone screen: its workouts show as rows, and its close button is there and closes it. */
    @Test
    public void workoutSheetShowsItsRowsAndCloses() {
        Host host = openFirstCard();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View sheet = dialog.getWindow().getDecorView();
        sheet.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        sheet.layout(0, 0, 1080, 1920);
        RecyclerView workouts = dialog.findViewById(R.id.rcy_workouts);
        View row = workouts.getLayoutManager().findViewByPosition(0);
        assertTrue(row != null && row.getHeight() > 0 && row.getHeight() < 400); // a row, not a page
        View close = dialog.findViewById(R.id.iv_close);
        assertTrue(close.getWidth() >= 24 && close.getHeight() >= 24);
        close.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!dialog.isShowing());
    }

    /** The page laid out as the pager lays it out: its list takes the page and shows the cards. */
    @Test
    public void cardsShowOnThePage() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View page = host.getWindow().getDecorView();
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);
        RecyclerView list = host.cards.requireView().findViewById(R.id.recycler_view);
        assertTrue(list.getHeight() > 0);
        assertTrue(list.getLayoutManager().findViewByPosition(host.cards.getAdapter().getHeaderLayoutCount()) != null);
    }

    /** The card order screen (opened from the page's order row): a card tapped to the top of its group, saved, is first on the page. */
    @Test
    public void savedCardOrderShowsOnThePage() {
        ralrerio.dumbbellapp.homeworkout.data.AppSp.INSTANCE.setWorkoutCardOrderConfig(
                ralrerio.dumbbellapp.homeworkout.data.WorkoutCardOrderConfig.DefaultOrderFactory.createDefault());
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        long first = host.cards.getAdapter().getData().get(0).id;
        long second = host.cards.getAdapter().getData().get(1).id;

        ralrerio.dumbbellapp.homeworkout.ui.fragment.workoutcard.WorkoutCardOrderActivity order = Robolectric.buildActivity(
                ralrerio.dumbbellapp.homeworkout.ui.fragment.workoutcard.WorkoutCardOrderActivity.class).setup().get();
        View screen = order.getWindow().getDecorView(); // laid out as the window lays it out
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        RecyclerView rows = order.findViewById(2131363544);
        rows.getLayoutManager().findViewByPosition(2).performClick(); // the group's second card (row 0 is the group title): a tap moves it to the top of its group
        order.findViewById(2131363983).performClick(); // save
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(order.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(order).getResultCode());
        assertEquals(second, host.cards.getAdapter().getData().get(0).id);
        assertEquals(first, host.cards.getAdapter().getData().get(1).id);
    }

    /** The built-in plans are not readable here (see README); the dumbbell card's workouts get saved lists. */
    private static void saveDumbbellWorkouts() {
        for (long workout = 100011L; workout <= 100016L; workout++) {
            androidx.lifecycle.data.vo.ActionListVo vo = new androidx.lifecycle.data.vo.ActionListVo();
            vo.actionId = 1;
            vo.time = 30;
            vo.unit = "s";
            app.tables.ActionListStore.INSTANCE.saveActions(0, new java.util.ArrayList<>(java.util.List.of(vo)), workout);
        }
    }

    private static void clickRow(RecyclerView list, int position) {
        int size = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        list.measure(size, size);
        list.layout(0, 0, 1000, 1000);
        list.getLayoutManager().findViewByPosition(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the plan tab's cards in their first-run order (the dumbbell card first) and taps the first card. */
    private static Host openFirstCard() {
        WorkoutSp.INSTANCE.setTutorialShown(true); // the speed tip was seen before
        // the cards in their first-run order (the dumbbell card first); onboarding may have saved another
        ralrerio.dumbbellapp.homeworkout.data.AppSp.INSTANCE.setWorkoutCardOrderConfig(
                ralrerio.dumbbellapp.homeworkout.data.WorkoutCardOrderConfig.DefaultOrderFactory.createDefault());
        saveDumbbellWorkouts();
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        clickRow(host.cards.requireView().findViewById(R.id.recycler_view), host.cards.getAdapter().getHeaderLayoutCount());
        return host;
    }
}
