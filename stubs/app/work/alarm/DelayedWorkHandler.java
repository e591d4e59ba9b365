// Stand-in for an internal class of WorkManager (androidx.work.impl, package-private there; the renamer named it),
// referenced by a merged runnable that only WorkManager itself creates: the handler that starts a piece of
// work once its constraints are met; the app never makes one.
package app.work.alarm;

import app.work.model.WorkId;
import app.work.timer.TimeLimitTimer;

public class DelayedWorkHandler {
    public static final String TAG = "DelayMetCommandHandler";
    public int state;
    public final WorkId workId;
    public final Object token;
    public final Dispatcher dispatcher;

    public DelayedWorkHandler(WorkId workId, Object token, Dispatcher dispatcher) {
        this.workId = workId;
        this.token = token;
        this.dispatcher = dispatcher;
    }

    /** Gives up the work: it is not started. */
    public void cleanUp() {
        dispatcher.timer.stopTimer(workId);
        state = 2;
    }

    public static class Dispatcher {
        public final Processor processor;
        public final TimeLimitTimer timer;

        public Dispatcher(Processor processor, TimeLimitTimer timer) {
            this.processor = processor;
            this.timer = timer;
        }
    }

    /** Starts work for a token; answers whether it was started. */
    public interface Processor {
        boolean startWork(Object token, Object runtimeExtras);
    }
}
