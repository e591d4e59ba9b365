// Stand-in for an internal class of the unserved myTarget SDK, referenced by the merged dispatch code; it does nothing.
package com.my.target;

public class w_2 {
    public Object g() { return null; }
}
