// Stand-in for a class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.publisher;

public class MolocoSamplesKt {
    public static Object c(Object p0, Object p1) { return null; }
    public static Object e(Object p0, Object p1) { return null; }
}
