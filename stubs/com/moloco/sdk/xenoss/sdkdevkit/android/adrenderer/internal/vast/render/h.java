// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render;

public class h {
    public h a;
    public h b;
    public Object toInt() { return null; }
    public static class a_2 {
    }
    public static class b_2 {
        public static Object a;
    }
    public static class c_2 {
    }
    public static class d_2 {
    }
}
