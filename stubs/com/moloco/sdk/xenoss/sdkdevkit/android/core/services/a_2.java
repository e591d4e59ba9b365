// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.core.services;

public class a_2 {
    public static class a_3 {
        public static class c_2 {
        }
        public static class f_2 {
            public f_2(Object p0, Object p1) { }
            public f_2() { }
        }
    }
}
