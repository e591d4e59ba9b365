package app.core.base.helper;

import android.app.Activity;

import adapter.InterstitialAdapter;
import app.ads3.InterstitialAdManager;

/**
 * What the main screen does when the user switches bottom tabs: it offers the interstitial ad
 * ({@link InterstitialAdManager#showAd}). While {@link #suppressed} is set, callers skip it.
 */
public final class TabSwitchHandler {

    private static TabSwitchHandler instance;

    /** Set while tab switches must not bring up an ad. */
    public boolean suppressed;

    public static synchronized TabSwitchHandler getInstance() {
        if (instance == null) {
            instance = new TabSwitchHandler();
        }
        return instance;
    }

    /**
     * Offers the interstitial for a tab switch in {@code activity}; {@code listener} (may be null)
     * hears whether an ad was shown. Nothing is shown while suppressed or for a missing or
     * finishing activity (the listener then hears false).
     */
    public void onTabSwitch(Activity activity, InterstitialAdapter.ShowListener listener) {
        if (suppressed || activity == null || activity.isFinishing()) {
            if (listener != null) {
                listener.onResult(false);
            }
            return;
        }
        InterstitialAdManager.getInstance().showAd(activity, listener);
    }
}
