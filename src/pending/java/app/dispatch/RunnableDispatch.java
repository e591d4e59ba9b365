/*
 * Runs one of three deferred actions chosen by kind: xa_2.b on an xa_2, update(true) on a
 * StateController, or ScheduledTask.execute for any other kind.
 */
package app.dispatch;

import com.inmobi.media.xa_2;

import controls.StateController;
import tasks.ScheduledTask;

public final class RunnableDispatch implements Runnable {
    public final int kind;
    public final Object target;

    public RunnableDispatch(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                xa_2.b((xa_2) this.target);
                return;
            case 1:
                ((StateController) this.target).update(true);
                return;
            default:
                ScheduledTask.execute((ScheduledTask) this.target);
                return;
        }
    }
}
