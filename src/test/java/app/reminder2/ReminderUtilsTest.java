package app.reminder2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.job.JobScheduler;
import android.content.Context;

import com.android.utils.reminder.ReminderItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Collections;

/** Workout reminders: a stored reminder gets an alarm and a backup job for its next time. */
@RunWith(RobolectricTestRunner.class)
public class ReminderUtilsTest {
    private Context context;
    private Calendar at;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        ReminderSp.INSTANCE.setCachedJson(null);
        at = Calendar.getInstance();
        at.add(Calendar.HOUR_OF_DAY, 1);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
    }

    private void saveReminder(boolean repeatOnTheDay) {
        ReminderItem item = new ReminderItem(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE), 1L);
        Calendar expected = Calendar.getInstance();
        expected.set(Calendar.HOUR_OF_DAY, item.hour);
        expected.set(Calendar.MINUTE, item.minute);
        expected.set(Calendar.SECOND, 0);
        expected.set(Calendar.MILLISECOND, 0);
        boolean tomorrow = expected.getTimeInMillis() < System.currentTimeMillis();
        // repeat is indexed from 0 = Sunday; the day checked is the one the alarm falls on
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        item.repeat[tomorrow ? (day + 1) % 7 : day] = repeatOnTheDay;
        ReminderSp.saveReminders(context, Collections.singletonList(item));
    }

    @Test
    public void rescheduleAllSetsTheAlarmAndJobOfAStoredReminder() {
        saveReminder(true);

        ReminderUtils.rescheduleAll(context);

        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        assertEquals(at.getTimeInMillis(), shadowOf(alarms).getNextScheduledAlarm().getTriggerAtMs());
        JobScheduler jobs = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertEquals(2048, jobs.getAllPendingJobs().get(0).getId());
        assertEquals(1, context.getSharedPreferences("reminder_sp", 0).getInt("reminders_num", 0));
    }

    @Test
    public void aReminderOffOnThatWeekdayGetsNoAlarm() {
        saveReminder(false);

        ReminderUtils.rescheduleAll(context);

        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
    }
}
