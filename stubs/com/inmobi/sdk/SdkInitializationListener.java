// Stand-in for the InMobi Ads SDK (com.inmobi.sdk), not served by Maven Central: the outcome of
// initialising the SDK (null when it succeeded).
package com.inmobi.sdk;

public interface SdkInitializationListener {
    void onInitializationComplete(Error error);
}
