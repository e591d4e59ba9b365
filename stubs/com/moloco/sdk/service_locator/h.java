// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.service_locator;

public class h {
    public static kotlin.Lazy<Object> c;
    public static kotlin.Lazy<Object> e;
    public static Object b() { return null; }
}
