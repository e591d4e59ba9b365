// Stand-in for the MRAID ad activity of the unserved Moloco SDK, referenced by the merged callback code;
// no ad is shown here, so its installer is never set.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid;

import android.app.Activity;

public class MraidActivity extends Activity {
    public Installer f;

    public interface Installer {
        void a();
    }
}
