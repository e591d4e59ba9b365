// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public class h {
    public kotlinx.coroutines.CoroutineScope d;
    public h e;
    public kotlinx.coroutines.flow.Flow<Object> g;
    public kotlinx.coroutines.flow.Flow<Object> i;
}
