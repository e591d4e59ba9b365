// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.internal.publisher;

public class h {
    public Object d;
    public boolean e;
    public Object a(Object p0) { return null; }
}
