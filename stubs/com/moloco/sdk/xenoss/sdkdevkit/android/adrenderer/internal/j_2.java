// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public class j_2 implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public j_2(Object p0, Object p1) { }
    public j_2() { }
    @Override
    public Object invoke(Object p0, Object p1, Object p2) { return null; }
}
