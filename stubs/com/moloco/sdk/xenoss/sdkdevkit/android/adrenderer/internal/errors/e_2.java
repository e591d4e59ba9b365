// Stand-in for an internal class of the unserved Moloco SDK (maps an ad show error to the
// listener's error), referenced by the merged dispatch code; it passes the error on.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors;

public class e_2 {
    public static Object a(d_2 error) { return error; }
}
