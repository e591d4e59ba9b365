// Stand-in for an internal class of the unserved InMobi SDK, referenced by the merged dispatch code; it does nothing.
package com.inmobi.media;

public class bk {
    public static Object a(Object p0) { return null; }
    public static Object c() { return null; }
}
