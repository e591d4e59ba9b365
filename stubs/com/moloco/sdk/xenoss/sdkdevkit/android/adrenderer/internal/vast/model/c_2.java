// Stand-in for an internal class of the unserved Moloco SDK (a VAST model entry with a sort key),
// referenced by the merged dispatch code; it carries only the key.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model;

public class c_2 {
    public Integer a;
}
