package lib.core.app.manager.keep;

/**
 * Whether one of the app's activities is started (visible); kept up to date by
 * {@link apphelper.AppActivityCallbacks}, which the application registers.
 */
public final class KeepState {
    public static volatile boolean appInForeground;

    private KeepState() {
    }
}
