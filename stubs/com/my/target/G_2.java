// Stand-in for an internal class of the unserved myTarget SDK, referenced by the merged dispatch code; it does nothing.
package com.my.target;

public class G_2 {
    public Media a;
    public k_2 b;
    public Object d;
    public Object f;
    public android.view.View g;
    public boolean i;
    public Object f() { return null; }

    public static class Media {
        public Object stats;
        public Object threshold;
    }
}
