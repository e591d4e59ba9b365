/*
 * Hands a stored string to one of two receivers. Kind 0 calls xa_2.c with the target. Any other
 * kind passes it as the result to the callback reached through a LoadTask's request.
 */
package app.dispatch;

import com.inmobi.media.xa_2;

import loading.LoadTask;

public final class StringConsumerTask implements Runnable {
    public final int kind;
    public final Object target;
    public final String text;

    public StringConsumerTask(int id, Object obj, String str) {
        this.kind = id;
        this.target = obj;
        this.text = str;
    }

    @Override
    public final void run() {
        String string = this.text;
        switch (this.kind) {
            case 0:
                xa_2.c((xa_2) this.target, string);
                return;
            default:
                LoadTask task = (LoadTask) this.target;
                task.request.outer.callback.onResult(string);
                return;
        }
    }
}
