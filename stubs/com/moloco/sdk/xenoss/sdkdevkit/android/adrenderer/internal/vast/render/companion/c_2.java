// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion;

public class c_2 extends a_2 {
    public Object i;
    public c_2 j;
    public Object a(Object p0) { return null; }
    public Object h(Object p0) { return null; }
}
