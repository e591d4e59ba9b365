// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it only holds its context.
package com.moloco.sdk.acm.services;

public class e_2 {
    public final android.content.Context a;

    public e_2(android.content.Context a) {
        this.a = a;
    }
}
