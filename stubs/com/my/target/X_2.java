// Stand-in for an internal class of the unserved myTarget SDK, referenced by the merged dispatch code; it does nothing.
package com.my.target;

public class X_2 {
    public b_2 d;
    public Object e(Object p0, Object p1, Object p2) { return null; }
    public static interface b_2 {
        default void b(Rd.o2_2 p0, Rd.d1_2 p1) { }
    }
}
