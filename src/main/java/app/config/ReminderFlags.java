package app.config;

/** Switches of the workout reminder feature. */
public final class ReminderFlags {
    /** Whether a fired reminder alarm posts its notification. */
    public static boolean ENABLED = true;

    private ReminderFlags() {
    }
}
