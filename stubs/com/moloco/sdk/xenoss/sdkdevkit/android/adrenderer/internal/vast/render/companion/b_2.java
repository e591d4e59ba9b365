// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion;

public class b_2 {
    public static class a_2 {
        public static Object a;
    }
    public static class d_2 {
        public d_2(Object p0) { }
        public d_2() { }
    }
}
