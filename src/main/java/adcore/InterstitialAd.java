package adcore;

import adapter.InterstitialAdapter;
import adconfig.ShowConfig;
import android.app.Activity;

/**
 * A loaded full-screen ad held by an ad manager: the adapter of the network that filled it.
 */
public class InterstitialAd {
    public InterstitialAdapter adapter;

    public InterstitialAd(InterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    /** Shows the ad if its adapter holds a loaded ad; otherwise tells the listener it was not shown. */
    public void show(Activity activity, InterstitialAdapter.ShowListener listener, ShowConfig config) {
        InterstitialAdapter current = adapter;
        if (activity != null && current != null && current.isLoaded()) {
            current.show(activity, listener);
        } else if (listener != null) {
            listener.onResult(false);
        }
    }

    public void destroy(Activity activity) {
        InterstitialAdapter current = adapter;
        adapter = null;
        if (current != null) {
            current.destroy(activity);
        }
    }
}
