// Stand-in for an internal class of the unserved InMobi SDK, referenced by the merged dispatch code; it does nothing.
package com.inmobi.media;

public class z5_2 {
    public static Object C() { return null; }
    public static Object D() { return null; }
    public static Object F() { return null; }
    public static Object H() { return null; }
    public static Object J() { return null; }
    public static Object L() { return null; }
    public static Object N() { return null; }
    public static Object P() { return null; }
    public static Object a() { return null; }
    public static Object b() { return null; }
    public static Object c() { return null; }
    public static Object d() { return null; }
}
