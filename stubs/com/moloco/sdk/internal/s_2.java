// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.internal;

public class s_2 {
    public s_2(Object p0) { }
    public s_2() { }
}
