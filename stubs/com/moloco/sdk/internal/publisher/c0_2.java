// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.internal.publisher;

public class c0_2 {
    public Object a() { return null; }
    public Object b() { return null; }
}
