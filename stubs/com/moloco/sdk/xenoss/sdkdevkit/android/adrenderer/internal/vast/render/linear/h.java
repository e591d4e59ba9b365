// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear;

public class h {
    public h a;
    public boolean c;
    public h e;
    public Object i;
    public b_2 q;
    public h s;
    public h w;
    public GoNextAction x;
    public boolean y;
    public Integer z;
    public Object b(Object p0) { return null; }
    public Object h(Object p0) { return null; }
    public Object h(Object p0, Object p1) { return null; }
    public Object i(Object p0, Object p1) { return null; }

    /** Stand-in for the renderer's go-next action: no timer ever runs. */
    public static class GoNextAction {
        public Object a;
        public int e;
        public kotlinx.coroutines.Job d;
        public kotlinx.coroutines.flow.MutableStateFlow<Object> f;
        public Object a(Object p0) { return null; }
    }
}
