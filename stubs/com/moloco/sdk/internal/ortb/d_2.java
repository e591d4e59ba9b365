// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.internal.ortb;

public class d_2 {
    public d_2(Object p0) { }
    public d_2() { }
}
