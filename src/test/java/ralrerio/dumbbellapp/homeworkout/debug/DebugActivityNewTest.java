package ralrerio.dumbbellapp.homeworkout.debug;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import app.dispatch.ValueSupplier4;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

/** Job 28, debug menu: the Compose debug menu draws its sections, and its "old menu" row opens DebugActivity, whose row opens the exercise list. */
@RunWith(RobolectricTestRunner.class)
public class DebugActivityNewTest {

    @Before
    public void host() {
        Robolectric.setupContentProvider(android.content.initializer.KotprefInitProvider.class,
                "ralrerio.dumbbellapp.homeworkout.kotprefinitprovider");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
        // What MainActivity does at start: set up the workout resources.
        app.util2.AppInitializer.initAppWorkout(org.robolectric.RuntimeEnvironment.getApplication());
    }

    @Test
    public void oldMenuRowOpensDebugActivity() {
        DebugActivityNew menu = Robolectric.buildActivity(DebugActivityNew.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        new ValueSupplier4(menu, 2).invoke(); // the onClick DebugSectionContent/DebugSections give that row
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(DebugActivity.class.getName(), started.getComponent().getClassName());
        DebugActivity old = Robolectric.buildActivity(DebugActivity.class, started).setup().get();
        old.findViewById(2131362379).performClick(); // its "all exercises" row
        Intent list = shadowOf(old).getNextStartedActivity();
        assertEquals(DebugAllExerciseActivity.class.getName(), list.getComponent().getClassName());
        Robolectric.buildActivity(DebugAllExerciseActivity.class, list).setup();
    }
}
