// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.internal.services.init;

public class u_2 {
    public u_2(Object p0, Object p1, Object p2) { }
    public u_2() { }
}
