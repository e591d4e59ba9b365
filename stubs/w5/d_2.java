// Stand-in for an internal class of the Coil image loader (under its R8-renamed package; Coil is not on the class path),
// referenced by the merged supplier code; no such loader is ever built.
package w5;

import android.content.Context;

public class d_2 {
    /** The loader's builder: its application context. */
    public static class a_2 {
        public Context a;

        public a_2(Context context) {
            this.a = context.getApplicationContext();
        }
    }
}
