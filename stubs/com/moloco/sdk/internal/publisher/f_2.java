// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.internal.publisher;

public class f_2 {
    public f_2 a;
    public State h_3;

    /** Stand-in for the ad's state holder: no creative, nothing loaded. */
    public static class State {
        public com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.o_2 a;
        public Object b;
    }
}
