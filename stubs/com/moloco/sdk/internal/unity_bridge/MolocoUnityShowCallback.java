// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.internal.unity_bridge;

public class MolocoUnityShowCallback {
    public Object onAdHidden(Object p0) { return null; }
    public Object onAdShowFailed(Object p0, Object p1) { return null; }
}
