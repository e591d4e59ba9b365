// Stand-in for an internal class of the Coil image loader (under its R8-renamed package; Coil is not on the class path),
// referenced by the merged supplier code: the memory cache's builder and its defaults.
package E5;

import android.app.ActivityManager;
import android.content.Context;

public class c_2 {
    public static class a_2 {
        /** Share of the app's memory class the strong cache may use. */
        public double b;
        /** Whether the strong cache is on. */
        public boolean c = true;
        /** Whether the weak cache is on. */
        public boolean d = true;

        public a_2(Context context) {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            b = manager != null && manager.isLowRamDevice() ? 0.15 : 0.25;
        }
    }
}
