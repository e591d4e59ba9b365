// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.internal.publisher;

public class b0_2 {
    public Object a;
    public b0_2 h_3;
}
