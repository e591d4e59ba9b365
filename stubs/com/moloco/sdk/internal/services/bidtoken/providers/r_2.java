// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.internal.services.bidtoken.providers;

public class r_2 implements j_2 {
    public r_2(Object p0) { }
    public r_2() { }
}
