// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.internal.services.bidtoken.providers;

public class b_2 implements j_2 {
    public b_2(Object p0) { }
    public b_2() { }
}
