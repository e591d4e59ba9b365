// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events;

public class a_2 {
    public java.util.List<String> a() { return java.util.Collections.emptyList(); }
}
