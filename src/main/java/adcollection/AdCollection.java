package adcollection;

import adcallback.InterstitialCallback;
import app.adevents.AdEventListener;

import java.util.ArrayList;

/**
 * The ad requests (one per network slot, in the order they are tried) of one ad load, and the
 * callback that hears how the load ended.
 */
public class AdCollection extends ArrayList<Object> {
    public final Object callback;

    public AdCollection(InterstitialCallback callback) {
        this.callback = callback;
    }

    public AdCollection(AdEventListener callback) {
        this.callback = callback;
    }

    /** Tells the callback that no request of this collection could be filled. */
    public void notifyLoadFailed() {
        Object current = callback;
        if (current instanceof InterstitialCallback) {
            ((InterstitialCallback) current).onLoadFailed();
        } else if (current instanceof AdEventListener) {
            ((AdEventListener) current).onFailed();
        }
    }
}
