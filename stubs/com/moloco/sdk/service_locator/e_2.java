// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.service_locator;

public class e_2 {
    public static kotlin.Lazy<Object> c;
    public static kotlin.Lazy<Object> d;
    public static kotlin.Lazy<Object> e;
    public static kotlin.Lazy<Object> f;
    public static kotlin.Lazy<Object> g;
    public static kotlin.jvm.functions.Function0<Object> a() { return null; }
    public static kotlin.jvm.functions.Function0<Object> b() { return null; }
}
