// Stand-in for an internal class of the unserved InMobi SDK, referenced by the merged dispatch code; it does nothing.
package com.inmobi.media;

public class lj_2 {
    public static Object a(Object p0) { return null; }
    public static Object b(Object p0) { return null; }
    public static Object c(Object p0) { return null; }
    public static Object d(Object p0) { return null; }
    public static Object e(Object p0) { return null; }
    public static Object f(Object p0) { return null; }
    public static Object g(Object p0) { return null; }
    public static Object h(Object p0) { return null; }
    public static Object i(Object p0) { return null; }
    public static Object j(Object p0) { return null; }
    public static Object k(Object p0) { return null; }
    public static Object l(Object p0) { return null; }
    public static Object m(Object p0) { return null; }
    public static Object n(Object p0) { return null; }
    public static Object o(Object p0) { return null; }
    public static Object p(Object p0) { return null; }
    public static Object q(Object p0) { return null; }
    public static Object r(Object p0) { return null; }
    public static Object s(Object p0) { return null; }
}
