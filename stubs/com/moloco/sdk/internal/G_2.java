// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.internal;

public class G_2 {
    public G_2(Object p0) { }
    public G_2() { }
}
