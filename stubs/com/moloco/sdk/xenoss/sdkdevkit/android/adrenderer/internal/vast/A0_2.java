// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast;

public class A0_2 {
    public A0_2(Object p0) { }
    public A0_2() { }
    public Object a(Object p0, Object p1, Object p2, Object p3) { return null; }
}
