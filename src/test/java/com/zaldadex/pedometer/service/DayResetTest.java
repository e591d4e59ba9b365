package com.zaldadex.pedometer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.initializer.KotprefInitProvider;
import android.os.Looper;

import app.input.keys.StepInfoDb;
import app.steps.StepUtils;
import com.zaldadex.pedometer.model.StepInfo;
import datetime.DateUtils;

import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** Job 14, day reset: the counting service's midnight alarm closes the day counted so far and starts a new one. */
@RunWith(RobolectricTestRunner.class)
public class DayResetTest {

    @Test
    public void dayResetAlarmSavesTheDayAndStartsANewOne() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CounterService service = startCountingService(context);

        // The service has been counting since yesterday when midnight comes
        long yesterday = System.currentTimeMillis() - 86_400_000L;
        StepInfo counted = new StepInfo(service, yesterday);
        counted.addStep(service, yesterday, 120, 60000);
        service.stepInfo = counted;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(StepInfoDb.queryStepInfoByDate(context, DateUtils.dayStart(yesterday)));

        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm dayReset = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getIntExtra("type", -1) == 10) {
                dayReset = alarm;
            }
        }
        assertNotNull(dayReset);
        dayReset.operation.send();

        StepInfo saved = null;
        for (int i = 0; i < 100 && saved == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            saved = StepInfoDb.queryStepInfoByDate(context, DateUtils.dayStart(yesterday));
        }
        assertNotNull(saved);
        assertEquals(120, saved.getTotalSteps());
        assertEquals(DateUtils.dayStart(System.currentTimeMillis()), service.stepInfo.mDate);
    }

    /** A reset broadcast for today starts today over at zero steps. */
    @Test
    public void resetBroadcastStartsTodayOverAtZero() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CounterService service = startCountingService(context);
        service.addSteps(120, 60000, true);
        service.saveThread.join();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(120, service.stepInfo.getTotalSteps());

        long today = DateUtils.dayStart(System.currentTimeMillis());
        Intent reset = new Intent("com.zaldadex.pedometer.ACTION_BROADCAST_RESET_DATA");
        reset.setPackage(context.getPackageName());
        reset.putExtra("bundle_key_date", today);
        context.sendBroadcast(reset);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(today, service.stepInfo.mDate);
        assertEquals(0, service.stepInfo.getTotalSteps());
    }

    /** Starts the counting service as the app does and lets its start-up save land. */
    private static CounterService startCountingService(Context context) throws Exception {
        Robolectric.setupContentProvider(KotprefInitProvider.class);
        StepUtils.isReady = true;
        StepUtils.startCounterService(context);
        Intent started = shadowOf((Application) context).getNextStartedService();
        CounterService service = Robolectric.buildService(CounterService.class, started)
                .create().startCommand(0, 1).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A step page listens, so the service stops polling itself
        Intent listening = new Intent("com.zaldadex.pedometer.BROADCAST_NOTIFY_STATUS");
        listening.setPackage(context.getPackageName());
        context.sendBroadcast(listening);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Its start-up save reports back on its own thread: let it land before the day is swapped
        Thread saving;
        while ((saving = service.saveThread) != null) {
            saving.join();
            shadowOf(Looper.getMainLooper()).idle();
            if (service.saveThread == saving) {
                break;
            }
        }
        return service;
    }
}
