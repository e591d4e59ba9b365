// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer;

public class i {
    public Object b() { return null; }
    public void a(Object error) { }
}
