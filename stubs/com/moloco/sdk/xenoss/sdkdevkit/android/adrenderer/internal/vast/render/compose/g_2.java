// Stand-in for an internal class of the unserved Moloco SDK (the view state of a VAST companion ad), referenced by the merged dispatch code; no ad is ever shown.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose;

public class g_2 {
    public final com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.a_2 companion;

    public g_2(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.a_2 companion) {
        this.companion = companion;
    }
}
