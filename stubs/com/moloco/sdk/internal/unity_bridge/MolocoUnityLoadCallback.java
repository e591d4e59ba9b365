// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.internal.unity_bridge;

public class MolocoUnityLoadCallback {
    public MolocoUnityLoadCallback(Object p0) { }
    public MolocoUnityLoadCallback() { }
    public Object onAdLoadSuccess(Object p0) { return null; }
}
