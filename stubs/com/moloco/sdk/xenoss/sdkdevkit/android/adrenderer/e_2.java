// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer;

public class e_2 {
    public kotlinx.coroutines.CoroutineScope a;
    public e_2 adLoader;
    public kotlinx.coroutines.flow.Flow<Object> e;
    public kotlinx.coroutines.flow.Flow<Object> isLoaded() { return null; }
}
