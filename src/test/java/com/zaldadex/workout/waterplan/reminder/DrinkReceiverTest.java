package com.zaldadex.workout.waterplan.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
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

/** Job 15, drink reminder delivered: the scheduled alarm reaches the drink receiver, which posts the drink notification. */
@RunWith(RobolectricTestRunner.class)
public class DrinkReceiverTest {

    @Before
    public void host() {
        Robolectric.setupContentProvider(android.content.initializer.KotprefInitProvider.class,
                "ralrerio.dumbbellapp.homeworkout.kotprefinitprovider");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
    }

    /** The tracker is made once per process; a new one for this test's application, as at a process start. */
    @Before
    public void newProcessTracker() throws Exception {
        java.lang.reflect.Field instance = WaterTracker.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // made at once for this test's application, so that a thread an earlier test left running makes none
        // for its own (old) application in its place
        WaterTracker.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
    }

    @Test
    public void alarmPostsTheDrinkNotification() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WaterPlanPrefs plan = WaterPlanPrefs.INSTANCE;
        plan.setModuleEnabled(true);
        plan.setReminderType(2);
        plan.setReminderStartHour(0);
        plan.setReminderStartMinute(0);
        plan.setReminderInterval(15 * 60 * 1000);
        // Slots count back from the window's end: a window of whole intervals from 0:00 has a current slot
        // just after midnight too; late in the day the end moves on so that now stays inside the window.
        // The slot must stay the same through the test: not in a slot's last seconds, nor in the day's last
        // minute (no window of this day has a current slot then).
        plan.setReminderEndHour(23);
        while (true) {
            plan.setReminderEndMinute(java.time.LocalTime.now().getHour() < 23 ? 45 : 59);
            long slot = ReminderManager.computeReminderTime();
            if (slot >= 0 && slot + plan.getReminderInterval() - System.currentTimeMillis() > 20_000) break;
            Thread.sleep(1000);
        }
        // Installed a day ago; the current slot counts as checked, so starting the tracker posts nothing itself.
        AlarmPrefs.INSTANCE.setInstallAlarmDrink(System.currentTimeMillis() - 86_400_000L);
        AlarmPrefs.INSTANCE.setTriggeredAlarmDrink(ReminderManager.computeReminderTime());
        AlarmPrefs.INSTANCE.setTargetAlarmDrink(0L);
        AlarmPrefs.INSTANCE.setTargetNotificationTime(0L);
        WaterTracker.getInstance(context).scheduler().start();

        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(shadowOf(notifications).getNotification(100));
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        shadowOf(alarms).getNextScheduledAlarm().operation.send();

        Notification posted = null;
        for (int i = 0; i < 50 && posted == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            posted = shadowOf(notifications).getNotification(100);
        }
        assertNotNull(posted);
        assertEquals(context.getPackageName() + ".action_add_drink",
                shadowOf(posted.contentIntent).getSavedIntent().getAction());
        assertEquals(ReminderManager.computeReminderTime(), AlarmPrefs.INSTANCE.getTargetNotificationTime());
    }
}
