// Stand-in for an internal class of the unserved myTarget SDK, referenced by the merged dispatch code; it does nothing.
package com.my.target;

public class Z_2 {
    public static Object a(Object p0, Object p1, Object p2, Object p3) { return null; }
}
