// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.service_locator;

public class e_2 {
    public static kotlin.Lazy<Object> c;
    public static kotlin.Lazy<Object> d;
    public static Object e;
    public static kotlin.Lazy<Object> f;
    public static kotlin.Lazy<Object> g;
    public static Object a() { return null; }
    public static Object b() { return null; }
}
