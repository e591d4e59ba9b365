// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.internal.services;

public class g_2 {
    public g_2(Object p0) { }
    public g_2() { }
}
