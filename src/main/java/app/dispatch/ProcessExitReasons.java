/*
 * Reads this app's recorded process exit reasons through ActivityManager, which needs API level 30
 * or later.
 */
package app.dispatch;

import android.app.ActivityManager;

import java.util.List;

public final class ProcessExitReasons {
   public static List getExitReasons(ActivityManager activityManager, String packageName) {
      // Pid 0 matches every process of the package, and at most 10 of the most recent records are
      // returned.
      return activityManager.getHistoricalProcessExitReasons(packageName, 0, 10);
   }
}
