// Stand-in for an internal class of the unserved InMobi SDK, referenced by the merged dispatch code; it does nothing.
package com.inmobi.media;

public class yc_2 {
    public static boolean a(Object p0, Object p1) { return false; }
}
