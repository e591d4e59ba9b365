// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.internal.error.crash;

public class c_2 {
    public c_2(Object p0) { }
    public c_2() { }
}
