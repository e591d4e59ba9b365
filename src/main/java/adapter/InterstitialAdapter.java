package adapter;

import android.app.Activity;

/**
 * One ad network's full-screen ad, as the app's ad managers see it. No ad network is linked into
 * this build, so no adapter is ever created and the managers show nothing.
 */
public abstract class InterstitialAdapter {

    /**
     * Told whether the ad was shown. Implementers override one of the two methods; each falls
     * back to the other.
     */
    public interface ShowListener {
        default void onResult(boolean didShow) {
            onPlayStateChanged(didShow);
        }

        default void onPlayStateChanged(boolean isPlaying) {
            onResult(isPlaying);
        }
    }

    public abstract String getAdTag();

    public abstract boolean isLoaded();

    public abstract void show(Activity activity, ShowListener listener);

    public abstract void destroy(Activity activity);
}
