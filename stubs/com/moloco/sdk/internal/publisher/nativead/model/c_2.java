// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.internal.publisher.nativead.model;

public class c_2 {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
}
