// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.internal;

public class i {
    public static kotlin.Lazy<Object> a;
    public static long c;
    public static Object d(Object p0) { return null; }
}
