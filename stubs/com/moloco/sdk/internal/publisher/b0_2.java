// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.internal.publisher;

public class b0_2 {
    public com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.o_2 a;
    public b0_2 h_3;
}
