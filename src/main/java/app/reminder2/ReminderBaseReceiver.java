package app.reminder2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import app.reminder.ReminderIntents;
import app.router.RouterHolder;

/**
 * Receives the reminder alarms and jobs that {@link ReminderUtils#scheduleAlarmAndJob} sets (extras
 * id, setTime, type "Alarm" or "Job") and the buttons of the notifications the subclass posts.
 * The alarm and its backup job carry the same id and setTime: the second one to arrive is dropped.
 */
public abstract class ReminderBaseReceiver extends BroadcastReceiver {
    public static final String ACTION_REMINDER = "com.zj.lib.reminder.action.REMINDER";
    /** The "finish your workout" reminder set when a workout is quit unfinished. */
    public static final String ACTION_EXERCISE_SNOOZE = "com.zj.lib.reminder.action.EXERCISE_SNOOZE";

    private static final String PREFS = "reminder_sp";
    private static final String KEY_LAST_FIRED = "last_fired_";

    public abstract boolean isEnabled();

    /** Posts the workout reminder. */
    public abstract void showReminder(Context context);

    /** Posts the reminder to finish a quit workout. */
    public abstract void showNotification(Context context);

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        String action = intent.getAction();
        int id = intent.getIntExtra("id", 0);
        long setTime = intent.getLongExtra("setTime", 0L);
        Log.i("Reminder", "receive " + action + " id=" + id + " type=" + intent.getStringExtra("type"));
        if (ACTION_REMINDER.equals(action)) {
            if (isEnabled() && firstDelivery(context, id, setTime)) {
                showReminder(context);
            }
            // The alarm fired once: set the next ones.
            ReminderUtils.rescheduleAll(context);
        } else if (ACTION_EXERCISE_SNOOZE.equals(action)) {
            if (isEnabled() && firstDelivery(context, id, setTime)) {
                showNotification(context);
            }
        } else {
            // A button of a posted reminder: close it and open the app.
            // The reminders are posted with their type as id (0 workout, 3 unfinished workout).
            ReminderUtils.cancelNotification(0, context);
            ReminderUtils.cancelNotification(3, context);
            try {
                Intent open = RouterHolder.getRouter().getSplashIntent(context);
                open.putExtra(ReminderIntents.EXTRA_FROM_REMINDER, true);
                open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(open);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** False when this id and setTime were already delivered (by the alarm or by the job). */
    private static boolean firstDelivery(Context context, int id, long setTime) {
        if (setTime <= 0) {
            return true;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getLong(KEY_LAST_FIRED + id, 0L) == setTime) {
            return false;
        }
        prefs.edit().putLong(KEY_LAST_FIRED + id, setTime).apply();
        return true;
    }
}
