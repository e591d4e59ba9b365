package env;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import appcontext.AppContextHolder;

/** Whether the app runs in its debug environment, i.e. as a debuggable build. */
public final class EnvironmentCheck {
    private EnvironmentCheck() {
    }

    public static boolean isEnabled() {
        Context context = AppContextHolder.appContext;
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
