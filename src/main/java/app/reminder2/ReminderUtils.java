/*
 * Cancels notifications and schedules reminder broadcasts, each one both as an AlarmManager alarm
 * and as a JobScheduler job with the same id. rescheduleAll is the central path. It cancels the
 * alarms for the previously stored reminder count and every job of the app, then schedules the
 * next firing of each selected reminder through scheduleAlarmAndJob. Finally it stores the new
 * count in the "reminder_sp" preferences. Reminder ids are 2048 plus the reminder's list index, so
 * cancelling and scheduling must use the same order and action.
 */
package app.reminder2;

import androidx.core.app.AlarmManagerCompat;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PersistableBundle;
import android.util.Log;

import com.android.utils.reminder.ReminderItem;
import com.android.utils.reminder.ReminderJobService;

import java.util.Calendar;
import java.util.List;

import app.util.CalendarUtils;

public final class ReminderUtils {
    /**
     * Cancels the notification posted with this id and no tag; failures are printed and swallowed.
     */
    public static void cancelNotification(int id, Context context) {
        try {
            ((NotificationManager) context.getSystemService("notification")).cancel(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels the shown notifications posted under the given tag. Failures are printed and
     * swallowed, like the id variant.
     */
    public static void cancelNotification(Context context, String tag) {
        try {
            NotificationManager manager = (NotificationManager) context.getSystemService("notification");
            for (android.service.notification.StatusBarNotification shown : manager.getActiveNotifications()) {
                if (tag != null && tag.equals(shown.getTag())) {
                    manager.cancel(shown.getTag(), shown.getId());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void cancelAllNotifications(Context activityWrapper) {
        try {
            ((NotificationManager) activityWrapper.getSystemService("notification")).cancelAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when no reminders are stored; otherwise returns the first in the order
     * ReminderSp gives them.
     */
    public static ReminderItem getFirstReminder(Context context) {
        List<ReminderItem> reminders = ReminderSp.getReminders(context, false);
        if (reminders.isEmpty()) {
            return null;
        }
        return reminders.get(0);
    }

    /**
     * The base time is now with seconds and milliseconds zeroed: at 10:15:42.300 with an offset of
     * 60000, the alarm fires at 10:16:00.000.
     */
    public static void scheduleAlarmOffset(int id, long offset, Context context, String action) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(13, 0);
        calendar.set(14, 0);
        scheduleAlarmAndJob(id, calendar.getTimeInMillis() + offset, context, action);
    }

    public static void scheduleAlarmAndJob(int id, long triggerTime, Context context, String action) {
        PendingIntent broadcast;
        Log.i("Reminder", "useAlarm=" + triggerTime);
        // Extras are ignored when PendingIntents are matched, so a later intent with the same
        // action and package and the same request code matches this one. That is how rescheduleAll
        // cancels it.
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra("id", id);
        intent.putExtra("setTime", triggerTime);
        intent.putExtra("type", "Alarm");
        intent.setPackage(context.getPackageName());
        int sdkInt = Build.VERSION.SDK_INT;
        broadcast = PendingIntent.getBroadcast(context, id, intent, 201326592);
        try {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
            // On API 31 and up, exact alarms need permission, so without it an inexact alarm that
            // can still fire while idle is set instead.
            if (sdkInt >= 31) {
                if (alarmManager.canScheduleExactAlarms()) {
                    alarmManager.setExactAndAllowWhileIdle(0, triggerTime, broadcast);
                } else {
                    alarmManager.setAndAllowWhileIdle(0, triggerTime, broadcast);
                }
            } else {
                AlarmManagerCompat.setExactAndAllowWhileIdle(alarmManager, 0, triggerTime, broadcast);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The same reminder is also scheduled as a job as a fallback for the alarm
        Log.i("Reminder", "useJob=" + triggerTime);
        try {
            long currentTimeMillis = System.currentTimeMillis();
            PersistableBundle persistableBundle = new PersistableBundle();
            persistableBundle.putLong("setTime", triggerTime);
            persistableBundle.putString("action", action);
            ComponentName componentName = new ComponentName(context, ReminderJobService.class);
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService("jobscheduler");
            JobInfo.Builder extras = new JobInfo.Builder(id, componentName).setExtras(persistableBundle);
            // The job may start no earlier than the trigger time and must run within 10 seconds
            // after it. It reuses the alarm's id, so it replaces a pending job with that id.
            long delay = triggerTime - currentTimeMillis;
            extras.setMinimumLatency(delay).setOverrideDeadline(delay + 10000).setRequiredNetworkType(1);
            jobScheduler.schedule(extras.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void rescheduleAll(Context context) {
        try {
            // Rebuilds and cancels the alarm for each reminder counted at the last reschedule,
            // then cancels every job this app scheduled, not only reminder jobs.
            Intent intent = new Intent();
            AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
            int count = context.getSharedPreferences("reminder_sp", 0).getInt("reminders_num", 0);
            for (int index = 0; index < count; index++) {
                intent.setAction("com.zj.lib.reminder.action.REMINDER");
                // Reminder request codes start at 2048
                int requestId = index + 2048;
                intent.putExtra("id", requestId);
                intent.setPackage(context.getPackageName());
                alarmManager.cancel(PendingIntent.getBroadcast(context, requestId, intent, 201326592));
            }
            ((JobScheduler) context.getSystemService("jobscheduler")).cancelAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<ReminderItem> reminders = ReminderSp.getReminders(context, true);
        if (!reminders.isEmpty()) {
            for (int index = 0; index < reminders.size(); index++) {
                ReminderItem reminderItem = reminders.get(index);
                if (reminderItem.isSelected) {
                    int hour = reminderItem.hour;
                    int minute = reminderItem.minute;
                    Calendar calendar = Calendar.getInstance();
                    // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), while repeat is read with
                    // Sunday at index 0, so repeat[dayOfWeek - 1] is today.
                    int dayOfWeek = calendar.get(7);
                    calendar.set(11, hour);
                    calendar.set(12, minute);
                    long triggerTime = CalendarUtils.setFieldsAndGetTime(calendar, 13, 0, 14, 0);
                    // Each reminder gets its own try, so one failure doesn't stop the others.
                    try {
                        // Example on a Wednesday (dayOfWeek 4) for an 08:00 reminder: at 09:00 the
                        // time has passed, so repeat[4], Thursday, decides whether it fires
                        // tomorrow at 08:00. At 07:00, repeat[3] decides whether it fires today.
                        if (triggerTime < System.currentTimeMillis()) {
                            // Time already passed today: check the repeat flag of tomorrow (wrapping Saturday to Sunday)
                            if (reminderItem.repeat[dayOfWeek > 6 ? 0 : dayOfWeek]) {
                                Calendar calendar2 = Calendar.getInstance();
                                calendar2.setTimeInMillis(triggerTime);
                                calendar2.add(7, 1);
                                scheduleAlarmAndJob(index + 2048, calendar2.getTimeInMillis(), context, "com.zj.lib.reminder.action.REMINDER");
                            }
                        } else if (reminderItem.repeat[dayOfWeek - 1]) {
                            scheduleAlarmAndJob(index + 2048, triggerTime, context, "com.zj.lib.reminder.action.REMINDER");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // commit writes synchronously; with an empty list nothing is scheduled and the stored
            // count stays as it was.
            context.getSharedPreferences("reminder_sp", 0).edit().putInt("reminders_num", reminders.size()).commit();
        }
    }
}
