package com.zaldadex.workout.framework.feature.reminder;

import static org.junit.Assert.assertTrue;
import android.content.Intent;
import ralrerio.dumbbellapp.homeworkout.ui.SplashActivity;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.initializer.KotprefInitProvider;
import android.os.Looper;

import app.reminder2.ReminderPrefs;
import app.reminder2.ReminderSp;
import app.reminder2.ReminderUtils;

import com.android.utils.reminder.ReminderItem;

import java.util.Calendar;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ralrerio.dumbbellapp.homeworkout.R;

/**
 * Workout reminders, delivery: the alarm of a saved reminder fires and the reminder notification is posted; answered
 * with "do it", it closes and the app opens at its start page.
 */
@RunWith(RobolectricTestRunner.class)
public class MyReminderReceiverTest {
    @Before
    public void setUp() {
        Robolectric.setupContentProvider(KotprefInitProvider.class);
        ReminderSp.INSTANCE.setCachedJson(null);
    }

    @Test
    public void theFiredAlarmPostsTheReminderAndDoItOpensTheApp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Calendar at = Calendar.getInstance();
        at.add(Calendar.MINUTE, 2);
        // As the reminder screen does when it closes: save the reminders, then schedule them.
        ReminderPrefs.INSTANCE.saveReminders(context, Collections.singletonList(
                new ReminderItem(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE), 1L)));
        ReminderUtils.rescheduleAll(context);

        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(context.getString(R.string.exe_app_name),
                shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(context.getString(R.string.reminder_subtitle, context.getString(R.string.exe_app_name)),
                shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(2, shown.actions.length);

        // Answer: "do it" closes the reminder and opens the app at its start page.
        Notification.Action doIt = shown.actions[0];
        assertEquals(context.getString(R.string.reminder_do_it), doIt.title.toString());
        doIt.actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
    }
}
