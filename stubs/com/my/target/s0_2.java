// Stand-in for an internal class of the unserved myTarget SDK, referenced by the merged dispatch code; it does nothing.
package com.my.target;

public class s0_2 {
    public final a_2 g = new a_2();

    public static class a_2 {
        public void a(android.view.View p0, int p1) { }
    }
}
