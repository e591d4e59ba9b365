package app.steps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.Intent;
import android.content.initializer.KotprefInitProvider;


import com.zaldadex.pedometer.model.StepInfo;
import com.zaldadex.pedometer.service.CounterService;

import datetime.DateUtils;

import java.util.Calendar;

import android.app.Notification;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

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

    /** The ongoing notification (plain and Vivo layouts) shows the steps and calories that the service writes. */
    @Test
    public void notificationShowsStepsAndCalories() {
        Boolean vivo = CounterService.isVivoOs;
        try {
            for (boolean onVivo : new boolean[] {false, true}) {
                CounterService.isVivoOs = onVivo;
                CounterService service = Robolectric.buildService(CounterService.class).get();
                Notification notification = CounterService.buildNotification(service, 1234, 6000, 56.74, null);
                View big = notification.bigContentView.apply(context, new FrameLayout(context));
                big.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                big.layout(0, 0, 1080, big.getMeasuredHeight());
                TextView steps = big.findViewById(ralrerio.dumbbellapp.homeworkout.R.id.notification_step_counter_small_text_view_2);
                TextView kcal = big.findViewById(ralrerio.dumbbellapp.homeworkout.R.id.notification_step_counter_small_text_view);
                assertEquals("1234", steps.getText().toString());
                assertEquals("56.7", kcal.getText().toString());
                assertTrue(steps.getWidth() > 0 && kcal.getWidth() > 0 && kcal.getRight() <= 1080);
                ProgressBar bar = big.findViewById(ralrerio.dumbbellapp.homeworkout.R.id.notification_step_counter_progress_bar);
                assertEquals(1234, bar.getProgress());
                assertTrue(bar.getWidth() > 0);
            }
        } finally {
            CounterService.isVivoOs = vivo;
        }
    }

    /** An alarm that starts the service with no settings keeps the stored stride and weight. */
    @Test
    public void alarmStartKeepsStoredStrideAndWeight() {
        float stride = UserProfile.strideLength, duration = UserProfile.stepDuration, weight = UserProfile.weight;
        CounterService.prefsRef = null; // the service reads this test's preferences
        SharedPreferences prefs = StepUtils.getProtectedContext(context, "service").getSharedPreferences("service", 0);
        prefs.edit().putFloat("key_step_stride", 75f).putFloat("key_weight", 80f).commit();
        try {
            Intent alarm = new Intent(context, CounterService.class)
                    .putExtra("bundle_key_custom_action", "bundle_value_alive_alarm");
            Robolectric.buildService(CounterService.class, alarm).create().startCommand(0, 1);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertEquals(75f, prefs.getFloat("key_step_stride", 0f), 0f);
            assertEquals(80f, prefs.getFloat("key_weight", 0f), 0f);
        } finally {
            UserProfile.strideLength = stride;
            UserProfile.stepDuration = duration;
            UserProfile.weight = weight;
        }
    }
}
