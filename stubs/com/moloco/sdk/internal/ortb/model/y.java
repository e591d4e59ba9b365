// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.internal.ortb.model;

public class y {
    public final long value;

    public y(long value) {
        this.value = value;
    }
}
