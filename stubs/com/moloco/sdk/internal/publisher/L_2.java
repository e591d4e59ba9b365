// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.internal.publisher;

public class L_2 {
    public Object b;
    public Object c;
    public L_2 q;
    public L_2 r;
    public Object e(Object p0) { return null; }
}
