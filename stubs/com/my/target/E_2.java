// Stand-in for an internal class of the unserved myTarget SDK, referenced by the merged dispatch code; it does nothing.
package com.my.target;

public class E_2 {
    public boolean o;
    public final a_2 d = new a_2();

    public void i() { }

    public static class a_2 {
        public void e(boolean p0) { }
        public void f() { }
    }
}
