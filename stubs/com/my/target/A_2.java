// Stand-in for an internal class of the unserved myTarget SDK, referenced by the merged dispatch code; it does nothing.
package com.my.target;

public class A_2 {
    public static class b_2 {
        public Object a(Object p0) { return null; }
        public Object b() { return null; }
    }
}
