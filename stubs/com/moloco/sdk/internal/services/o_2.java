// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged factory code; it only holds what it is given.
package com.moloco.sdk.internal.services;

public class o_2 {
    public final android.content.Context a;
    public final com.moloco.sdk.acm.recorder.b_2 b;

    public o_2(android.content.Context a, com.moloco.sdk.acm.recorder.b_2 b) {
        this.a = a;
        this.b = b;
    }
}
