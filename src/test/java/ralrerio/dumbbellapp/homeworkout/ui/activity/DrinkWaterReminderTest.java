package ralrerio.dumbbellapp.homeworkout.ui.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;

import app.water.AlarmPrefs;
import app.water.WaterPlanPrefs;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import reminder.ReminderManager;
import water.WaterTracker;

/** Job 15: a cup drunk on the "drink a cup" screen reaches the drink reminder, which keeps the drink time, marks the slot drunk for and schedules the next alarm after it. */
@RunWith(RobolectricTestRunner.class)
public class DrinkWaterReminderTest {

    @Before
    public void host() throws Exception {
        Robolectric.setupContentProvider(android.content.initializer.KotprefInitProvider.class,
                "ralrerio.dumbbellapp.homeworkout.kotprefinitprovider");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
        // The tracker is made once per process; a new one for this test's application.
        java.lang.reflect.Field instance = WaterTracker.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // made at once for this test's application, so that a thread an earlier test left running makes none
        // for its own (old) application in its place
        WaterTracker.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
    }

    @Test
    public void drinkingMarksTheDueSlotAndSchedulesTheNextReminder() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WaterPlanPrefs plan = WaterPlanPrefs.INSTANCE;
        plan.setModuleEnabled(true);
        plan.setReminderType(2);
        // Slots count back from the window's end and on from its start: a window of whole intervals from 0:00 has a
        // current slot just after midnight too; in the day's last hour it starts at 0:30, so that a slot past its end
        // (drunk for when it is close) still comes before tomorrow's first one.
        boolean lastHour = java.time.LocalTime.now().getHour() == 23;
        plan.setReminderStartHour(0);
        plan.setReminderStartMinute(lastHour ? 30 : 0);
        plan.setReminderEndHour(23);
        plan.setReminderEndMinute(lastHour ? 59 : 45);
        plan.setReminderInterval(15 * 60 * 1000);
        AlarmPrefs.INSTANCE.setTargetAlertTime(0L);
        long before = System.currentTimeMillis();

        Robolectric.buildActivity(DrinkWaterActivity.class).setup();
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The drink is saved and the reminder rescheduled on the app's own threads: wait for both.
        for (int i = 0; i < 50 && (plan.getDrinkTime() < before || shadowOf(alarms).peekNextScheduledAlarm() == null); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100);
        }

        // The drink time is kept, and the slot drunk for (the due one, or the next one when it is close) gets no alert.
        assertTrue(plan.getDrinkTime() >= before);
        long drunkFor = AlarmPrefs.INSTANCE.getTargetAlertTime();
        assertTrue(drunkFor >= ReminderManager.computeReminderTime());
        org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertNotNull(alarm);
        assertTrue(alarm.triggerAtTime > drunkFor);
    }
}
