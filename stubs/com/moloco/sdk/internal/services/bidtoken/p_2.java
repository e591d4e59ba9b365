// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.internal.services.bidtoken;

public class p_2 {
    public p_2(Object p0, Object p1) { }
    public p_2() { }
}
