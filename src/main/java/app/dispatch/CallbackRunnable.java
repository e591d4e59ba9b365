/*
 * Holds up to three arguments and delivers one of two callbacks when run. Kind 0 passes a JSON
 * result and an Error to Tk.b for a unified-ID listener; any other kind delivers two values to a
 * loader's listener.
 */
package app.dispatch;

import com.inmobi.media.Tk;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;

import org.json.JSONObject;

public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Object p0;
    public final Object p1;
    public final Object p2;

    public CallbackRunnable(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.p0 = obj;
        this.p1 = obj2;
        this.p2 = obj3;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.p0;
        switch (i) {
            case 0:
                JSONObject json = (JSONObject) this.p1;
                Error error = (Error) this.p2;
                Tk.b((InMobiUnifiedIdInterface) obj, json, error);
                return;
            default:
                com.my.target.X_2 loader = (com.my.target.X_2) obj;
                com.my.target.X_2.b_2 listener = loader.d;
                // The listener is cleared after one delivery, so a second run, or a listener that
                // is already null, does nothing.
                if (listener != null) {
                    listener.b((Rd.o2_2) this.p1, (Rd.d1_2) this.p2);
                    loader.d = null;
                    return;
                }
                return;
        }
    }
}
