// Stand-in for an internal class of the unserved InMobi SDK, referenced by the merged dispatch code; it does nothing.
package com.inmobi.media;

public class S5_2 {
    public static Object a(Object p0, Object p1) { return null; }
    public static boolean d(Object p0, Object p1, Object p2) { return false; }
}
