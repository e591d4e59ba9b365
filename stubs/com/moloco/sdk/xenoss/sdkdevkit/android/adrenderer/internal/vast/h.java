// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast;

public class h {
    public static Object c(Object p0, Object p1) { return null; }
    public static Object d(Object p0) { return null; }
}
