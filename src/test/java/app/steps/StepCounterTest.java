package app.steps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import android.content.initializer.KotprefInitProvider;


import com.zaldadex.pedometer.model.StepInfo;
import com.zaldadex.pedometer.service.CounterService;

import datetime.DateUtils;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The step counter: the daily page starts the counting service, counted steps are kept for the day. */
@RunWith(RobolectricTestRunner.class)
public class StepCounterTest {
    private Context context;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(KotprefInitProvider.class);
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void countedStepsAreSavedForToday() throws Exception {
        StepUtils.isReady = true;
        StepUtils.startCounterService(context);
        Intent started = Shadows.shadowOf((android.app.Application) context).getNextStartedService();
        assertNotNull(started);

        CounterService service = Robolectric.buildService(CounterService.class, started)
                .create().startCommand(0, 1).get();
        service.addSteps(120, 60000, true);
        service.saveThread.join();

        long today = DateUtils.calendarToDate(Calendar.getInstance());
        StepInfo info = StepUtils.loadStepInfo(context, today);
        assertEquals(120, info.getTotalSteps());
    }
}
