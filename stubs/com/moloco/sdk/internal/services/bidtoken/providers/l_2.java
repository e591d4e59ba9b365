// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.internal.services.bidtoken.providers;

public class l_2 {
    public l_2(Object p0) { }
    public l_2() { }
}
