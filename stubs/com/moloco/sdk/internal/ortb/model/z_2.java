// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.internal.ortb.model;

public class z_2 {
    public z_2(Object p0, Object p1, Object p2, Object p3, Object p4) { }
    public z_2() { }
}
