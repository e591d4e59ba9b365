// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.acm.recorder;

public class b_2 {
    public b_2(Object p0) { }
    public b_2() { }
}
