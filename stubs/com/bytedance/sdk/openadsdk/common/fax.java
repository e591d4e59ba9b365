// Stand-in for an internal class of the unserved Pangle SDK, referenced by the merged dispatch code; it does nothing.
package com.bytedance.sdk.openadsdk.common;

public class fax {
    public static Object a(Object p0, Object p1) { return null; }
}
