// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

public class k_2 {
    public k_2(Object p0) { }
    public k_2() { }
}
