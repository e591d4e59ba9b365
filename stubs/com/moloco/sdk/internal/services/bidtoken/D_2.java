// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.internal.services.bidtoken;

public class D_2 {
    public D_2(Object p0, Object p1, Object p2) { }
    public D_2() { }
}
