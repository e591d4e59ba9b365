// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.internal.ilrd;

public class n_2 {
    public n_2(Object p0) { }
    public n_2() { }
}
