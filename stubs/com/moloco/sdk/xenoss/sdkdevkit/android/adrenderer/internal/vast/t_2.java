// Stand-in for an internal helper of the unserved Moloco SDK (ad renderer), referenced by merged lambda code.
// No ad renderer is present here, so it yields no value.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast;

import android.content.Context;

public class t_2 {
    public static Object a(Context context) {
        return null;
    }
}
