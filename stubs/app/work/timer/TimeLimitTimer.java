// Stand-in for an internal class of WorkManager (androidx.work.impl, package-private there; the renamer named it),
// referenced by a merged runnable that only WorkManager itself creates: the timer that stops work running too long.
package app.work.timer;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import app.work.model.WorkId;

public class TimeLimitTimer {
    public static final String TAG = "WrkTimerRunnable";
    public final Object lock = new Object();
    public final Map<WorkId, TimerRunnable> timers = new HashMap<>();
    public final Map<WorkId, Object> listeners = new HashMap<>();
    public final Scheduler scheduler = new Scheduler();

    public void stopTimer(WorkId workId) {
        synchronized (lock) {
            TimerRunnable runnable = timers.remove(workId);
            if (runnable != null) {
                ((Handler) scheduler.handler).removeCallbacks(runnable);
            }
            listeners.remove(workId);
        }
    }

    public static class Scheduler {
        public final Object handler = new Handler(Looper.getMainLooper());
    }

    public static class TimerRunnable implements Runnable {
        public final TimeLimitTimer timer;
        public final WorkId workId;

        public TimerRunnable(TimeLimitTimer timer, WorkId workId) {
            this.timer = timer;
            this.workId = workId;
        }

        @Override
        public void run() {
            timer.stopTimer(workId);
        }
    }
}
