// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render;

public class c_2 {
    public static class a_2 {
        public static class a_3 extends a_2 {
            public static Object a;
        }
        public static class b_2 extends a_2 {
            public Object a;
        }
        public static class c_3 extends a_2 {
            public static Object a;
        }
    }
}
