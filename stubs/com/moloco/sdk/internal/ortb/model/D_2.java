// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.internal.ortb.model;

public class D_2 {
    public static final Object Companion = new Object();
    public final long value;

    public D_2(long value) {
        this.value = value;
    }
}
