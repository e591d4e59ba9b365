package app.remind;

import android.content.Context;

import app.water.DrinkSettings;

/**
 * What a drink-reminder scheduler (reminder.ReminderManager) is built from: the context it posts
 * reminders with and the drink settings that set its intervals.
 */
public final class ReminderHost {
    public final Context activity;
    public final DrinkSettings settings;

    public ReminderHost(Context activity, DrinkSettings settings) {
        this.activity = activity;
        this.settings = settings;
    }
}
