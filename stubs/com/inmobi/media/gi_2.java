// Stand-in for an internal class of the unserved InMobi SDK, referenced by the merged dispatch code; it does nothing.
package com.inmobi.media;

public class gi_2 {
    public static Object A() { return null; }
    public static Object a(Object p0) { return null; }
    public static Object a(Object p0, Object p1) { return null; }
    public static Object b(Object p0) { return null; }
    public static Object c(Object p0) { return null; }
    public static Object d(Object p0, Object p1) { return null; }
    public static Object f() { return null; }
    public static Object l(Object p0) { return null; }
    public static Object y() { return null; }
}
