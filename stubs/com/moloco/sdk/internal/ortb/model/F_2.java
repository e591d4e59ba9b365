// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.internal.ortb.model;

public class F_2 {
    public static final a_2 Companion = new a_2();
    public static Object values() { return null; }
    public static class a_2 {
    }
}
