// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.service_locator;

public class g_2 {
    public static Object a() { return null; }
}
