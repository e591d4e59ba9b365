// Stand-in for an internal class of the unserved Pangle SDK, referenced by the merged dispatch code; it does nothing.
package com.bytedance.sdk.openadsdk.wcx.oq;

public class kq {
    public kq() { }
    public Object oq(Object p0) { return null; }
}
