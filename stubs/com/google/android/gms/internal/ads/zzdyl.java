// Stand-in for an internal class of the unserved Google Mobile Ads (play-services-ads) SDK, referenced by the merged dispatch code; it does nothing.
package com.google.android.gms.internal.ads;

public class zzdyl {
    public Object zzf(Object p0, Object p1) { return null; }
}
