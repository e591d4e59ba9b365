/*
 * A Runnable that stores a target and an extra argument and, when run, passes both to one static
 * SDK method chosen by mode, so a two-argument call can be carried out later as a task. Mode 1
 * passes the target as a LinkedHashMap together with the extra as a Context. Every other mode
 * casts the pair to its own SDK types first.
 */
package app.dispatch;

import android.content.Context;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.Ik;
import com.inmobi.media.L5_2;

import java.util.LinkedHashMap;

public final class DeferredAction implements Runnable {
    public final int mode;
    public final Object target;
    public final Object extra;

    public DeferredAction(int i, Object obj, Object obj2) {
        this.mode = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                Ik.a((Ik) this.target, (com.inmobi.media.V1_2) this.extra);
                return;
            case 1:
                Context context = (Context) this.extra;
                L5_2.a((LinkedHashMap) this.target, context);
                return;
            default:
                com.inmobi.media.e2_2.b((com.inmobi.media.e2_2) this.target, (AdMetaInfo) this.extra);
                return;
        }
    }
}
