// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid;

public class n_2 {
    public n_2(Object p0, Object p1, Object p2) { }
    public n_2() { }
}
