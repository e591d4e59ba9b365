// Stand-in for an internal class of the unserved Moloco SDK (media stream events), referenced by the
// merged dispatch code; it carries nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream;

public class f_2 {
    public static class b_2 {
    }
}
