// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.internal.error.crash;

public class d_2 {
    public d_2(Object p0, Object p1, Object p2) { }
    public d_2() { }
}
