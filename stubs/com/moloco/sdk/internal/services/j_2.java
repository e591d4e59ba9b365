// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.internal.services;

public class j_2 {
    public j_2(Object p0) { }
}
