// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public class m_2 {
    public Object e;
    public m_2 k;
    public Object m;
    public Object l() { return null; }
}
