// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public class m_2 {
    public kotlinx.coroutines.CoroutineScope e;
    public m_2 k;
    public kotlinx.coroutines.flow.MutableStateFlow<Object> m;
    public kotlinx.coroutines.flow.StateFlow<Boolean> l() { return null; }
}
