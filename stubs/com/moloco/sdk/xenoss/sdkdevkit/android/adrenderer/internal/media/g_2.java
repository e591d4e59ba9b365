// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

public class g_2 {
    public g_2(Object p0, Object p1, Object p2, Object p3) { }
    public g_2() { }
}
