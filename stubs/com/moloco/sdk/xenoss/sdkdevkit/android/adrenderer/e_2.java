// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer;

public class e_2 {
    public Object a;
    public e_2 adLoader;
    public Object e;
    public Object isLoaded() { return null; }
}
