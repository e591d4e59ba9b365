// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public class j_2 {
    public j_2(Object p0, Object p1) { }
    public j_2() { }
}
