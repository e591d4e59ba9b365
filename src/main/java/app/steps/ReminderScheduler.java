/*
 * Schedules reminders, each under an integer type: a weekday reminder (15), a water reminder (20),
 * one set 24 hours ahead (16) and one at the next day start (10). Type 27 is cancelled without
 * being rescheduled. Every scheduled reminder is both an AlarmManager broadcast whose
 * PendingIntent request code is the type and a JobScheduler job with id 110 + type, so cancelAlarm
 * and scheduleAlarm must derive both from the same type. scheduleAllReminders reads settings and
 * today's water log from preferences, works out each delay in milliseconds and hands it to
 * scheduleAlarm. It also stores the water window in the static quietHours.
 */
package app.steps;

import datetime.DateUtils;
import actions.PackageNames;
import text.CipherUtils;
import app.util.CalendarUtils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.zaldadex.pedometer.service.CheckJobService;

import java.util.Calendar;

public final class ReminderScheduler {
    /**
     * Holds the water window as {start, end} in HHMM form. It starts as {0, 0} and is overwritten
     * whenever water reminders are on.
     */
    public static int[] quietHours = new int[2];

    public static void cancelAlarm(int type, Context context) {
        try {
            // 67108864 is PendingIntent.FLAG_IMMUTABLE. The request code carries the type because
            // extras are ignored when PendingIntents are matched; without it, every type would
            // share one alarm.
            PendingIntent alarmIntent = PendingIntent.getBroadcast(context, type, createAlarmIntent(type, context), 67108864);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
            alarmManager.cancel(alarmIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            JobScheduler scheduler = (JobScheduler) context.getSystemService("jobscheduler");
            scheduler.cancel(110 + type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Intent createAlarmIntent(int type, Context context) {
        Intent intent = new Intent();
        intent.setPackage(context.getPackageName());
        intent.setAction(PackageNames.withPackage(context, ".ACTION_BROADCAST_ALARM_JOB"));
        intent.putExtra("type", type);
        return intent;
    }

    public static int minutesOfDay(int timeHHMM) {
        // Turns an HHMM value into minutes since midnight, e.g. 2130 becomes 21*60+30 = 1290.
        return (timeHHMM / 100) * 60 + (timeHHMM % 100);
    }

    public static void scheduleAlarm(Context context, long delay, int type) {
        Log.i("ReminderUtils", CipherUtils.concat(type, "setAlarm type=", " delay=").append(delay / 1000L).append("s").toString());
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, type, createAlarmIntent(type, context), 67108864);
        long triggerTime = System.currentTimeMillis() + delay;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
        // Any earlier alarm and job of the same type are cancelled first, so rescheduling replaces
        // them. Each cancel has its own try, so one failing does not skip the other.
        try {
            alarmManager.cancel(alarmIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            JobScheduler scheduler = (JobScheduler) context.getSystemService("jobscheduler");
            scheduler.cancel(110 + type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= 31) {
                if (alarmManager.canScheduleExactAlarms()) {
                    // Type 0 is RTC_WAKEUP, a wall-clock time that wakes the device. From API 31,
                    // exact alarms need permission; without it, an inexact alarm allowed while
                    // idle is set instead.
                    alarmManager.setExactAndAllowWhileIdle(0, triggerTime, alarmIntent);
                } else {
                    alarmManager.setAndAllowWhileIdle(0, triggerTime, alarmIntent);
                }
            } else if (sdkInt < 31) {
                alarmManager.setExactAndAllowWhileIdle(0, triggerTime, alarmIntent);
            } else {
                alarmManager.set(0, triggerTime, alarmIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ComponentName componentName = new ComponentName(context, CheckJobService.class);
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService("jobscheduler");
        // The job mirrors the alarm. It needs no network (type 0), may run no sooner than the
        // delay, and must run within 30 seconds after it.
        JobInfo jobInfo = new JobInfo.Builder(110 + type, componentName)
                .setRequiredNetworkType(0)
                .setMinimumLatency(delay)
                .setOverrideDeadline(delay + 30000)
                .build();

        try {
            jobScheduler.schedule(jobInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void scheduleAllReminders(Context context) {
        cancelAlarm(15, context);
        cancelAlarm(27, context);
        cancelAlarm(16, context);

        // This reminder defaults to on. key_reminder_day defaults to 127, whose seven low bits are
        // all set, and 0 skips scheduling entirely.
        if (StepUtils.getBoolPref(context, "key_reminder_switch", true)) {
            long day = StepUtils.getLongPrefSafely(context, "key_reminder_day", 127L);
            if (day != 0L) {
                // The time is stored as HHMM, defaulting to 830 for 8:30. Calendar fields 11, 12
                // and 13 are HOUR_OF_DAY, MINUTE and SECOND; field 7 is DAY_OF_WEEK, 1 for Sunday
                // through 7 for Saturday.
                long reminderTime = StepUtils.getLongPrefSafely(context, "key_reminder_time", 830L);
                Calendar calendar = Calendar.getInstance();
                int weekday = calendar.get(7);
                calendar.set(11, (int) (reminderTime / 100));
                long target = CalendarUtils.setFieldsAndGetTime(calendar, 12, (int) (reminderTime % 100), 13, 0);
                long now = System.currentTimeMillis();
                // When today's time has passed, tomorrow is tried instead. At 9:00 with 830
                // stored, the alarm goes to 8:30 the next day (field 5, DAY_OF_MONTH, plus one),
                // but only if isWeekDayChecked accepts weekday + 1, which is 8 on a Saturday.
                if (target < now) {
                    int nextDay = weekday + 1;
                    if (StepUtils.isWeekDayChecked(nextDay, day)) {
                        calendar.add(5, 1);
                        long nextTarget = calendar.getTimeInMillis();
                        scheduleAlarm(context, nextTarget - now, 15);
                    }
                } else {
                    if (StepUtils.isWeekDayChecked(weekday, day)) {
                        scheduleAlarm(context, target - now, 15);
                    }
                }
            }
        }
        cancelAlarm(20, context);
        boolean waterTracker = StepUtils.getCounterPrefs(context).preferences.getBoolean("key_water_tracker", true);
        if (waterTracker && StepUtils.getBoolPref(context, "key_reminder_water_switch", false)) {
            // start and end are stored as HHMM in the high and low 16 bits
            long range = StepUtils.getLongPrefSafely(context, "key_reminder_water_time", 900L << 16 | 2100L);
            long unitType = StepUtils.getLongPref(context, "key_water_cup_unit", StepUtils.getUnitType(context));
            int rawGoalIndex = (int) StepUtils.getLongPref(context, "key_water_goal_idx", 1L);
            int maxGoal;
            int goalStep;
            int goalBase;
            // The goal follows the unit. With unit 0 it is 250 + 250*index capped at 5000, so the
            // default index 1 gives 500; otherwise it is 16 + 8*index capped at 160.
            if (unitType == 0L) {
                goalBase = 250;
                goalStep = 250;
                maxGoal = 5000;
            } else {
                goalBase = 16;
                goalStep = 8;
                maxGoal = 160;
            }
            float goalVolume = goalStep * rawGoalIndex + goalBase;
            if (goalVolume > maxGoal) {
                goalVolume = maxGoal;
            }
            // The stored string is a day key followed by comma-separated indexes into a cup-volume
            // table. An empty string splits into one part, so historicalDay stays 0 and nothing
            // counts as drunk today.
            String nowData = StepUtils.getCounterPrefs(context).preferences.getString("key_water_now_data", "");
            String[] parts = nowData.split(String.valueOf(','));
            long historicalDay = 0L;
            if (parts.length > 1) {
                double parsedDay = 0.0;
                try {
                    parsedDay = Double.parseDouble(parts[0]);
                } catch (Exception ignored) {
                }
                historicalDay = (long) parsedDay;
            }

            long todayDay = DateUtils.dayKey(Calendar.getInstance());
            float todayVolume = 0.0f;
            if (historicalDay == todayDay) {
                for (int i = 1; i < parts.length; i++) {
                    String part = parts[i];
                    int stepValue = Integer.valueOf(0).intValue();
                    try {
                        stepValue = (int) Double.parseDouble(part);
                    } catch (Exception ignored) {
                    }
                    // Each index is clamped into the table's range, so out-of-range entries, and
                    // unparseable ones read as 0, still add a valid volume.
                    if (stepValue >= (unitType == 0L ? StepUtils.stepLevels : StepUtils.metValues).length) {
                        stepValue = (unitType == 0L ? StepUtils.stepLevels : StepUtils.metValues).length - 1;
                    } else if (stepValue < 0) {
                        stepValue = 0;
                    }
                    todayVolume += (unitType == 0L ? StepUtils.stepLevels : StepUtils.metValues)[stepValue];
                }
            }

            boolean goalCompleted = todayVolume >= goalVolume;
            long start = range >> 16;
            long end = range & 0xFFFFL;
            // Values above 2359 are not HHMM times and fall back to the 9:00 and 21:00 defaults.
            if (start > 2359) {
                start = 900;
            }
            if (end > 2359) {
                end = 2100;
            }
            // The existing array is reused when large enough, so any holder of the old quietHours
            // reference sees the new window.
            int[] hours = quietHours;
            if (hours.length < 2) {
                hours = new int[]{(int) start, (int) end};
            } else {
                hours[0] = (int) start;
                hours[1] = (int) end;
            }
            quietHours = hours;

            Calendar currentTime = Calendar.getInstance();
            int nowHHMM = currentTime.get(Calendar.HOUR_OF_DAY) * 100 + currentTime.get(Calendar.MINUTE);
            int passedInWindow = -1;
            int leftInWindow;

            // A window whose start is not before its end wraps past midnight, such as 2200 to
            // 0600. Inside it, passed and left are measured modulo 1440 minutes. A window counts
            // as active only while the day's goal is unmet.
            if (!goalCompleted && quietHours[0] >= quietHours[1] && (nowHHMM >= quietHours[0] || nowHHMM <= quietHours[1])) {
                int passed = minutesOfDay(nowHHMM) - minutesOfDay(quietHours[0]);
                if (passed < 0) {
                    passed += 1440;
                }
                int left = minutesOfDay(quietHours[1]) - minutesOfDay(nowHHMM);
                if (left < 0) {
                    left += 1440;
                }
                leftInWindow = left;
                passedInWindow = passed;
            } else if (!goalCompleted && quietHours[1] >= quietHours[0] && nowHHMM >= quietHours[0] && nowHHMM <= quietHours[1]) {
                int passed = minutesOfDay(nowHHMM) - minutesOfDay(quietHours[0]);
                int left = minutesOfDay(quietHours[1]) - minutesOfDay(nowHHMM);
                leftInWindow = left;
                passedInWindow = passed;
            } else {
                // Outside the window, or once the goal is met, the next alarm is at the window
                // start, wrapping to tomorrow if it has passed. passedInWindow stays -1, so the
                // interval step below is skipped.
                leftInWindow = minutesOfDay(quietHours[0]) - minutesOfDay(nowHHMM);
                if (leftInWindow < 0) {
                    leftInWindow += 1440;
                }
            }

            if (passedInWindow >= 0) {
                int intervalMinutes = (int) StepUtils.getLongPrefSafely(context, "key_reminder_water_interval", 60L);
                // The alarm lands on the next whole interval from the window start. With interval
                // 60 at 10:30, 90 % 60 = 30, so it fires in 30 minutes at 11:00. If that falls
                // after the window end, 1440 - passed points to the start time next day. With
                // interval 50 at 20:45 in a 9:00 to 21:00 window, the remainder of 45 exceeds the
                // 15 minutes left, so the delay becomes 735 minutes.
                int remainder = intervalMinutes - passedInWindow % intervalMinutes;
                if (remainder > leftInWindow) {
                    leftInWindow = 1440 - passedInWindow;
                } else {
                    leftInWindow = remainder;
                }
            }

            Log.e("TEST-Reminder", "next water time " + leftInWindow);
            Calendar next = Calendar.getInstance();
            next.add(12, leftInWindow);
            // Seconds are zeroed after adding minutes, so the delay ends on a minute boundary and
            // can be up to a minute shorter.
            next.set(13, 0);
            long nextTarget = next.getTimeInMillis();
            long nowMillis = System.currentTimeMillis();
            scheduleAlarm(context, nextTarget - nowMillis, 20);
        }

        // Type 16 is rescheduled 24 hours from now on every call, whatever the other settings.
        scheduleAlarm(context, 86400000L, 16);
    }

    public static void scheduleDayReset(Context context) {
        cancelAlarm(10, context);
        // The delay runs until the time DateUtils.nextDayStart returns.
        long dayDelta = DateUtils.nextDayStart() - System.currentTimeMillis();
        scheduleAlarm(context, dayDelta, 10);
    }
}
