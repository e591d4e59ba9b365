package lib.common.core.base.utils;

/**
 * The shared debug switch of the common library: false in a release run, so logs and errors go to
 * the crash reporter; true makes them print to Logcat only.
 */
public final class DebugConfig {
    public static boolean debug = false;

    private DebugConfig() {
    }
}
