// Stand-in for an internal class of the unserved Moloco SDK (a service holding the app context), referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.internal.services;

import android.content.Context;

public class w_2 {
    public w_2(Object p0) {
        if (p0 instanceof Context) {
            a = (Context) p0;
        }
    }
    public w_2() { }
    public Context a;
}
