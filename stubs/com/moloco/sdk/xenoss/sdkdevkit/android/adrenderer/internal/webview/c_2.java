// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

public class c_2 implements androidx.compose.runtime.DisposableEffectResult {
    public c_2(Object p0) { }
    public c_2() { }

    @Override
    public void dispose() { }
}
