// Stand-in for an internal class of WorkManager (androidx.work.impl, package-private there; the renamer named it),
// referenced by a merged runnable that only WorkManager itself creates: its debug log.
package app.work.log;

import android.util.Log;

public class WorkLogger {
    private static final WorkLogger INSTANCE = new WorkLogger();

    public static WorkLogger get() {
        return INSTANCE;
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
