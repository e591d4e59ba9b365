/*
 * Reminder broadcast receiver that builds and shows two kinds of notification through
 * ReminderNotification.Builder. showNotification shows a fixed message: tapping opens the router's
 * main screen, and its positive action broadcasts back to this receiver. showReminder logs a stats
 * event and opens the splash screen on tap. It picks its message from how many days have passed
 * since the last workout and since the last stored notification time. In both methods the negative
 * action reuses the content PendingIntent, so declining opens the same screen as tapping.
 */
package com.zaldadex.workout.framework.feature.reminder;

import app.config.ReminderFlags;

import app.media.compat.PixelFormatHelper;

import app.params.PushMessageUtilsKt;

import app.prefs.AppPreferences;

import app.reminder.ReminderIntents;

import app.reminder2.ReminderBaseReceiver;

import app.reminder2.ReminderNotification;

import app.router.RouterHolder;

import app.stats.StatsHelper;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import ralrerio.dumbbellapp.homeworkout.R;
import com.zaldadex.workout.framework.data.WorkoutSp;

import java.util.Locale;
import java.util.Random;

import datetime.DateUtils;

public class MyReminderReceiver extends ReminderBaseReceiver {
    @Override
    public final boolean isEnabled() {
        // The answer comes from a static flag read at each call, not from anything stored per
        // receiver.
        return ReminderFlags.ENABLED;
    }

    @Override
    public final void showNotification(Context context) {

        Intent intent = RouterHolder.getRouter().getMainIntent(context);
        // The extra lets the started screen tell reminder launches apart from normal starts.
        intent.putExtra(ReminderIntents.EXTRA_FROM_REMINDER, true);
        // Limiting the intent to this package keeps it from resolving to another app.
        intent.setPackage(context.getPackageName());
        // FLAG_UPDATE_CURRENT makes a repeated call with the same intent and request code 0 reuse
        // the existing PendingIntent and replace its extras. FLAG_IMMUTABLE stops holders of the
        // PendingIntent from changing it.
        PendingIntent contentPendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // The positive action targets this receiver itself. Request code 3 keeps this
        // PendingIntent apart from the request-code-2048 broadcast built in showReminder.
        intent = new Intent(context, MyReminderReceiver.class);
        intent.setAction(PushMessageUtilsKt.decodeString("", ""));
        intent.putExtra(PushMessageUtilsKt.decodeString("", ""), context.getPackageName());
        intent.setPackage(context.getPackageName());
        PendingIntent openSelfIntent = PendingIntent.getBroadcast(context, 3, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        String subTitle = context.getString(R.string.reminder_subtitle, context.getString(R.string.exe_app_name));

        ReminderNotification.Builder builder = new ReminderNotification.Builder(context);
        Context builderContext = builder.context;
        builder.type = 3;
        builder.channelId = PushMessageUtilsKt.decodeString("", "");
        builder.smallIcon = R.drawable.ic_notification;
        builder.largeIcon = R.drawable.app_icon;
        builder.title = builderContext.getText(R.string.exe_app_name);
        builder.subtitle = builderContext.getText(R.string.exe_app_name);
        // color holds a color resource id, not a resolved color value.
        builder.color = R.color.text_blue;
        builder.content = subTitle;
        builder.contentIntent = contentPendingIntent;

        builder.positiveText = context.getString(R.string.reminder_do_it);
        builder.positiveIntent = openSelfIntent;
        builder.negativeText = context.getString(R.string.reminder_no);
        builder.negativeIntent = contentPendingIntent;

        new ReminderNotification(builder).show();

    }


    @Override
    public final void showReminder(Context context) {

        // Logged first, so the event is recorded even if a later step throws.
        StatsHelper.statsLogEvent(context, "reminder", "reminder_show");
        Intent intent;
        // If the router throws while building the splash intent, an empty Intent naming no
        // component is used so that a notification is still shown.
        try {
            intent = RouterHolder.getRouter().getSplashIntent(context);
        } catch (Exception e) {
            intent = new Intent();
        }

        intent.putExtra(ReminderIntents.EXTRA_FROM_REMINDER, true);
        intent.setPackage(context.getPackageName());
        PendingIntent contentPendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);


        // Configuration.locale is the primary locale; only its language code is compared below.
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        String notifyTimeKey = PushMessageUtilsKt.decodeString("", "");
        // The stored time of the last notification, or 0 when none is stored. A value of 0 turns
        // off the language-specific branch below.
        final long lastNotifyTime = AppPreferences.getPrefs().getLong(notifyTimeKey.concat(""), 0);
        WorkoutSp workoutSp = WorkoutSp.INSTANCE;
        long lastWorkoutTime = workoutSp.getLastWorkOutInDayTime();
        String subTitle = context.getString(R.string.reminder_subtitle, context.getString(R.string.exe_app_name));
        // The default message stays unless a workout time is recorded and 3 or more days have
        // passed. For example, a last workout 4 days ago gives reminder_long_time with "4", while
        // 1 or 2 days keep the default.
        if (lastWorkoutTime > 0) {
            int passDays = DateUtils.daysBetween(lastWorkoutTime, System.currentTimeMillis());
            if (passDays >= 3) {
                subTitle = context.getString(R.string.reminder_long_time, (passDays + ""));
            }
        }
        // Applies only when the lower-cased device language equals a fixed code and a last
        // notification time exists. In that case it replaces whatever message was chosen above.
        if (!TextUtils.isEmpty(language) && TextUtils.equals(language.toLowerCase(), PushMessageUtilsKt.decodeString("", ""))
                && lastNotifyTime > 0) {
            // Computed even when lastWorkoutTime is 0; that case is excluded by the
            // lastWorkoutTime check below.
            int passDayInTotal = DateUtils.daysBetween(lastWorkoutTime, System.currentTimeMillis());
            int passDayInTime = DateUtils.daysBetween(lastNotifyTime, System.currentTimeMillis());
            Log.e(PushMessageUtilsKt.decodeString("", ""), PixelFormatHelper.formatDays(passDayInTotal).append(PushMessageUtilsKt.decodeString("", "")).append(passDayInTime).toString());
            // A gap of 3 or more days since the workout wins. Otherwise, exactly 2 days since the
            // last notification picks reminder_subtitle_back. Any other case, such as 1 or 3 days
            // since the last notification, picks a random entry from the notification string
            // array.
            if (lastWorkoutTime > 0 && passDayInTotal >= 3) {
                subTitle = context.getString(R.string.reminder_subtitle_lose, (passDayInTotal + ""));
            } else if (passDayInTime == 2) {
                subTitle = context.getString(R.string.reminder_subtitle_back);
            } else {
                String[] text = context.getResources().getStringArray(R.array.notification);
                // nextInt(length) picks an index from 0 to length-1, and it throws if the array is
                // empty.
                subTitle = text[new Random().nextInt(text.length)];
            }
        }


        Intent finishIntent = new Intent(context, MyReminderReceiver.class);
        finishIntent.setAction(PushMessageUtilsKt.decodeString("", ""));
        // The same number, 2048, is also this broadcast's request code below, which keeps it from
        // colliding with request code 3 in showNotification.
        finishIntent.putExtra(PushMessageUtilsKt.decodeString("", ""), 2048);
        finishIntent.putExtra(PushMessageUtilsKt.decodeString("", ""), context.getPackageName());
        finishIntent.setPackage(context.getPackageName());
        PendingIntent finishPendingIntent = PendingIntent.getBroadcast(context, 2048, finishIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);


        ReminderNotification.Builder builder = new ReminderNotification.Builder(context);
        builder.type = 0;
        builder.smallIcon = R.drawable.ic_notification;
        builder.largeIcon = R.drawable.app_icon;
        builder.title = context.getText(R.string.exe_app_name);
        builder.subtitle = builder.context.getText(R.string.exe_app_name);
        builder.color = R.color.text_blue;
        builder.content = subTitle;
        builder.contentIntent = contentPendingIntent;

        builder.positiveText = context.getString(R.string.reminder_do_it);
        // Accepting sends the 2048 broadcast back to this receiver instead of opening an activity.
        builder.positiveIntent = finishPendingIntent;
        builder.negativeText = context.getString(R.string.reminder_no);
        builder.negativeIntent = contentPendingIntent;

        new ReminderNotification(builder).show();


    }

}
