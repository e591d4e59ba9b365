// Stand-in for an internal class of the unserved Google Mobile Ads (play-services-ads) SDK, referenced by the merged dispatch code; it does nothing.
package com.google.android.gms.internal.ads;

public class zzayu implements android.content.pm.PackageManager.OnChecksumsReadyListener {
    @Override
    public void onChecksumsReady(java.util.List<android.content.pm.ApkChecksum> checksums) {
    }
}
