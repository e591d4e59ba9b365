// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.internal.services.init;

public class h {
    public h(Object p0, Object p1, Object p2, Object p3) { }
    public h() { }
}
