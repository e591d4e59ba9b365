package ralrerio.dumbbellapp.homeworkout.ui.activity;

import static org.junit.Assert.assertEquals;

import android.os.Environment;
import androidx.lifecycle.data.vo.ActionListVo;
import app.action.WorkoutCache;
import app.tables.ActionListStore;
import app.util2.AppInitializer;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Saving an edited workout: what the edit screen saves is what the instruction screen loads.
 * (The edit screen itself does not open here: its title colours are hidden strings.)
 */
@RunWith(RobolectricTestRunner.class)
public class MyWorkoutEditActivityTest {

    @Before
    public void host() {
        Robolectric.setupContentProvider(android.content.initializer.KotprefInitProvider.class,
                "ralrerio.dumbbellapp.homeworkout.kotprefinitprovider");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
        AppInitializer.initAppWorkout(RuntimeEnvironment.getApplication());
    }

    @Test
    public void savedEditIsTheWorkoutLoadedNext() {
        ArrayList<ActionListVo> edited = new ArrayList<>();
        for (int id : new int[] {1, 2, 3}) {
            ActionListVo vo = new ActionListVo();
            vo.actionId = id;
            vo.time = 20;
            vo.unit = "s";
            edited.add(vo);
        }
        // MyWorkoutEditActivity.saveAndExit, then MyWorkoutInstructionActivity.onInitData (day 0 of plan 100001)
        ActionListStore.INSTANCE.saveActions(0, edited, 100001L);
        assertEquals(3, WorkoutCache.INSTANCE.load(0, 100001L).getDataList().size());
    }
}
