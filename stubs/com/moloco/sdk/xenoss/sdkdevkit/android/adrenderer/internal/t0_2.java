// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public class t0_2 {
    public com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.i adShowListener;
    public com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.i getAdShowListener() { return null; }
}
