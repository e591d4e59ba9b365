/*
 * Holds a target and two arguments for a later call. Kind 0 passes the two strings to xa_2.d with
 * the target. Any other kind passes the first argument and the second, cast to r_2.a_2, to
 * task.e.e on a u_2 target.
 */
package app.dispatch;

import com.google.firebase.storage.r_2;
import com.google.firebase.storage.u_2;
import com.inmobi.media.xa_2;

public final class StorageTaskRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object target;

    /**
     * Arguments arrive as target, first, second and then kind; a swap compiles but fails at the
     * casts in run().
     */
    public StorageTaskRunnable(Object obj, Object obj2, Object obj3, int id) {
        this.kind = id;
        this.target = obj;
        this.first = obj2;
        this.second = obj3;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                String str = (String) this.first;
                String str2 = (String) this.second;
                xa_2.d((xa_2) this.target, str, str2);
                return;
            default:
                u_2 task = (u_2) this.target;
                task.e.e(this.first, (r_2.a_2) this.second);
                return;
        }
    }
}
