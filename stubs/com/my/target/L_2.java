// Stand-in for an internal class of the unserved myTarget SDK (the native-ad engine behind its card list),
// referenced by the merged dispatch code; no ad is loaded, so it holds no cards and a click does nothing.
package com.my.target;

import android.content.Context;
import java.util.Collections;
import java.util.List;

public class L_2 {
    /** The card adapter's click target: the engine. */
    public static class a_2 {
        public Engine a;
    }

    public static class Engine {
        public final Source d = new Source();

        public void a(Rd.E_2 card, Object extra, int kind, Context context) {
        }
    }

    public static class Source {
        public Object a;

        public List<Object> e() {
            return Collections.emptyList();
        }
    }
}
