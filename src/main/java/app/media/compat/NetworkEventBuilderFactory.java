/*
 * Returns a new, empty platform NetworkEvent builder on each call.
 */
package app.media.compat;

import android.media.metrics.NetworkEvent;

public final class NetworkEventBuilderFactory {

    public static NetworkEvent.Builder createNetworkBuilder() {
        return new NetworkEvent.Builder();
    }
}
