// Stand-in for the InMobi Ads SDK (com.inmobi.sdk), not served by Maven Central: no ad network is
// present, so initialisation always fails and the SDK never counts as initialised.
package com.inmobi.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public final class InMobiSdk {
    private InMobiSdk() {
    }

    public static void init(Context context, String accountId, JSONObject consentObject,
                            SdkInitializationListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    listener.onInitializationComplete(new Error("InMobi SDK is not available")));
        }
    }

    /** Internal helper referenced by the merged dispatch code; no SDK here, so it does nothing. */
    public static void b(SdkInitializationListener listener, String message) {
    }

    /** Internal start-up step referenced by the merged init task; no SDK here, so it does nothing. */
    public static void b() {
    }

    public static boolean isSDKInitialized() {
        return false;
    }
}
