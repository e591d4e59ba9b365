package app.reminder;

/** Extras of the intents a reminder notification opens the app with. */
public final class ReminderIntents {
    /** Boolean extra: the screen was opened from a workout reminder notification. */
    public static final String EXTRA_FROM_REMINDER = "from_reminder";

    private ReminderIntents() {
    }
}
