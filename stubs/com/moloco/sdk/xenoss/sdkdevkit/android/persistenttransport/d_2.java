// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport;

public class d_2 {
    public static kotlin.Lazy<Object> a;
}
