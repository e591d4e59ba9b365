// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.internal.services.bidtoken.providers;

public class v_2 implements j_2 {
    public v_2() { }
}
