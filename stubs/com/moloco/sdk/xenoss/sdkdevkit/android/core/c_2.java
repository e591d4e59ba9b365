// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged factory code; it does nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.core;

public class c_2 {
    public c_2() { }
}
