/*
 * Reports whether this app's own package is exempt from the system's battery optimizations,
 * answering false both when it isn't and when the power service lookup returns null.
 */
package app.util2;

import android.content.Context;
import android.os.PowerManager;

import app.params.PushMessageUtilsKt;

public final class BatteryOptimizationUtils {
    public static boolean isIgnoringBatteryOptimizations(Context context) {
        String packageName = context.getPackageName();
        PowerManager powerManager = (PowerManager) context.getSystemService(PushMessageUtilsKt.decodeString("", ""));
        if (powerManager == null || !powerManager.isIgnoringBatteryOptimizations(packageName)) {
            return false;
        }
        return true;
    }
}
