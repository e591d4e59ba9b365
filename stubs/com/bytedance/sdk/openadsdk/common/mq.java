// Stand-in for an internal class of the unserved Pangle SDK, referenced by the merged dispatch code; it does nothing.
package com.bytedance.sdk.openadsdk.common;

public class mq {
    public static void a(mq p0, android.view.View p1) { }
}
