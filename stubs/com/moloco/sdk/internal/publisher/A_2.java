// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.internal.publisher;

public class A_2 {
    public A_2(Object p0) { }
    public A_2() { }
}
