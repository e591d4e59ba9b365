package workoutlist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import app.database.WorkoutRepository;
import app.util2.CodeLabelHelper;
import com.zaldadex.workout.data.model.RecentWorkout;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import ralrerio.dumbbellapp.homeworkout.R;
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutInstructionActivity;

/** Browse workouts (job 5): the card of the workout done last sits above the cards and opens that workout again. */
@RunWith(RobolectricTestRunner.class)
public class RecentWorkoutCardTest {

    @Before
    public void host() {
        Robolectric.setupContentProvider(android.content.initializer.KotprefInitProvider.class,
                "ralrerio.dumbbellapp.homeworkout.kotprefinitprovider");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
        app.util2.AppInitializer.initAppWorkout(RuntimeEnvironment.getApplication());
    }

    @Test
    public void recentWorkoutCardReopensItsWorkout() {
        WorkoutRepository.initDatabase(RuntimeEnvironment.getApplication()); // what the splash does
        // a workout finished a moment ago, as the exercise screen records it
        WorkoutRepository.daoSession.recentWorkoutDao.insertOrReplace(
                new RecentWorkout(100012L, 3, System.currentTimeMillis(), 40f, 20, 0.0));

        WorkoutCardsFragmentTest.Host host = Robolectric.buildActivity(WorkoutCardsFragmentTest.Host.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = host.cards.requireView().findViewById(R.id.recycler_view);
        int size = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        list.measure(size, size);
        list.layout(0, 0, 1000, 1000);
        View header = list.getLayoutManager().findViewByPosition(0);
        assertEquals(CodeLabelHelper.getFullLabel(host, 100012L, 3),
                ((TextView) header.findViewById(R.id.tv_name)).getText().toString());

        header.findViewById(R.id.rl_workout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MyWorkoutInstructionActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
