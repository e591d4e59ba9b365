// Stand-in for an internal class of the unserved myTarget SDK, referenced by the merged dispatch code; it does nothing.
package com.my.target;

public class D_2 {
    public D_2 f;
    public Object get() { return null; }
}
