// Stand-in for a class of the unserved InMobi SDK, referenced by the merged dispatch code; it does nothing.
package com.inmobi.ads;

public class InMobiNative {
    public android.view.View mediaView;
}
