// Stand-in for a class of the unserved InMobi SDK, referenced by the merged dispatch code; it does nothing.
package com.inmobi.ads;

public class InMobiBanner {
    public static Object a(Object p0, Object p1) { return null; }
}
