package adcore;

import adcallback.AdInteractionCallback;
import android.app.Activity;

/**
 * A native (banner) ad request and the network adapters that serve it. No ad network is linked
 * into this build, so no adapter is ever set.
 */
public class NativeAdLoader {

    /** One ad network's native ad. */
    public abstract static class Adapter {
        public abstract void destroy(Activity activity);
    }

    public Adapter primaryAdapter;
    public Adapter secondaryAdapter;
    public AdInteractionCallback loadListener;
    public Object loadRequest;

    public NativeAdLoader(Object loadRequest, AdInteractionCallback loadListener) {
        this.loadRequest = loadRequest;
        this.loadListener = loadListener;
    }
}
