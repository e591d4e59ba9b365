// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad;

public class b_2 implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    @Override
    public Object invoke(Object p0, Object p1, Object p2) { return null; }
    public b_2(Object p0, Object p1) { }
    public b_2() { }
}
