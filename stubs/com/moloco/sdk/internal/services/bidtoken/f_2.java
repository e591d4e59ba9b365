// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.internal.services.bidtoken;

public class f_2 {
    public f_2(Object p0, Object p1, Object p2) { }
    public f_2() { }
    public f_2 b;
}
