package ralrerio.dumbbellapp.homeworkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import app.steps.StepUtils;
import com.zaldadex.pedometer.service.CounterService;
import com.zaldadex.workout.framework.data.WorkoutSp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** Process start-up: with the step counter turned on (and not paused), the application starts the step-counting service. */
@RunWith(RobolectricTestRunner.class)
public class AppStartStepCounterTest {

    @Test
    public void appStartStartsTheStepCounter() {
        Robolectric.setupContentProvider(android.content.initializer.KotprefInitProvider.class,
                "ralrerio.dumbbellapp.homeworkout.kotprefinitprovider");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
        App app = (App) RuntimeEnvironment.getApplication();
        // The step card turned on as the daily page does it, counting not paused
        WorkoutSp.INSTANCE.setReminderEnabled(true);
        WorkoutSp.INSTANCE.setVibrationEnabled(false);
        // From API 31 the service starts only once a screen of the app has been started
        StepUtils.isReady = false;
        Robolectric.buildActivity(android.app.Activity.class).setup();
        while (shadowOf(app).getNextStartedService() != null) { }

        app.onCreate();

        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(CounterService.class.getName(), started.getComponent().getClassName());
    }
}
