// Stand-in for an internal class of the unserved myTarget SDK, referenced by the merged dispatch code; it does nothing.
package com.my.target;

public class I0_2 {
    public static class a_2 {
        public Object c() { return null; }
    }
}
