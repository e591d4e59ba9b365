package adcollection;

import adcallback.InterstitialCallback;
import app.adevents.AdEventListener;

import java.util.ArrayList;

/**
 * The ad requests (one per network slot, in the order they are tried) of one ad load, and the
 * callback that hears how the load ended.
 */
public class AdCollection extends ArrayList<Object> {
    /** The listener of this load: an {@link InterstitialCallback} (or a subtype) or an {@link AdEventListener}. */
    public final Object adListener;

    public AdCollection(InterstitialCallback callback) {
        this.adListener = callback;
    }

    public AdCollection(AdEventListener callback) {
        this.adListener = callback;
    }

    /** Tells the callback that no request of this collection could be filled. */
    public void notifyLoadFailed() {
        Object current = adListener;
        if (current instanceof InterstitialCallback) {
            ((InterstitialCallback) current).onLoadFailed();
        } else if (current instanceof AdEventListener) {
            ((AdEventListener) current).onFailed();
        }
    }
}
