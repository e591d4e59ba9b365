// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.internal.android_context;

public class b_2 {
    public static android.content.Context a(Object p0) { return null; }
}
