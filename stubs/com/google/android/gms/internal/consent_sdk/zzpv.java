// Stand-in for an internal class of the unserved UMP consent SDK, referenced by the merged dispatch code; it does nothing.
package com.google.android.gms.internal.consent_sdk;

public class zzpv {
    public static int zzC(int p0) { return 0; }
}
