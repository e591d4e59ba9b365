// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad;

public class c_2 {
    public kotlinx.coroutines.CoroutineScope b;
    public c_2 d;
    public kotlinx.coroutines.flow.MutableStateFlow<Object> g;
}
