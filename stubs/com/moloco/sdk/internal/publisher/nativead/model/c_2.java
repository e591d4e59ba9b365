// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.internal.publisher.nativead.model;

public class c_2 {
    public java.util.Map a;
    public java.util.Map b;
    public java.util.Map c;
    public java.util.Map d;
}
