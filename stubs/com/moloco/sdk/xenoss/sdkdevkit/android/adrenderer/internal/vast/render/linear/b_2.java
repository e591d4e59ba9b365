// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear;

public class b_2 {
    public java.util.List<String> a;
    public java.util.List<String> b;
    public Object c;
}
