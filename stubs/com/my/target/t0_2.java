// Stand-in for an internal class of the unserved myTarget SDK, referenced by the merged dispatch code; it does nothing.
package com.my.target;

public class t0_2 {
    public Object a;
    public Object d;
    public boolean h;
    public Object i;
    public Object b(Object p0) { return null; }
}
