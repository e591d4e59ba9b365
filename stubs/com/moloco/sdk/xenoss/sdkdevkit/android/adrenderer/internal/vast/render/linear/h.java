// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear;

public class h {
    public Object i;
    public b_2 q;
    public GoNextAction x;
    public Integer z;

    /** Stand-in for the renderer's go-next action: no timer ever runs. */
    public static class GoNextAction {
        public int e;
        public kotlinx.coroutines.Job d;
        public Object a(Object p0) { return null; }
    }
}
