/*
 * Pairs a pending slot, whose view BottomAdViewListener fills, with a nativeAd/currentView slot
 * that TopAdViewListener can fill directly. showNativeAd promotes the pending pair once more than
 * 30 seconds have passed since lastLoadTime, destroying the old ad's adapters first. It then moves
 * currentView into the given container.
 */
package app.ads3;

import adcore.NativeAdLoader;

import android.view.View;
import android.view.ViewGroup;

/**
 * Singleton that swaps in a pending native ad view and places the current one in a container.
 */
public final class NativeAdCache {

    public NativeAdLoader pendingAd;
    public NativeAdLoader nativeAd;

    public long creationTime;

    public interface ReadyListener {
        void onReady();
    }

    public boolean hasShown;

    public long lastLoadTime;
    public boolean wasRequested;

    public View pendingView;
    public View currentView;

    public ReadyListener listener;

    public static NativeAdCache instance;

    public static synchronized NativeAdCache getInstance() {
        if (instance == null) {
            instance = new NativeAdCache();
            instance.wasRequested = false;
        }
        return instance;
    }

    public final boolean showNativeAd(androidx.fragment.app.FragmentActivity activity, ViewGroup container) {
        if (activity == null) return false;

        // Screens 480 pixels wide or narrower never get a native ad.
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        if (screenWidth <= 480) return false;

        boolean adsRemoved = AdLoaderList.isAdsRemoved();
        if (!adsRemoved) return false;

        // Failures inside, such as a null container reaching removeAllViews, are printed and
        // turned into false.
        try {
            // Example: with lastLoadTime at 10,000, a call at 45,000 sees 35,000 ms and swaps if a
            // pending view exists, while a call at 35,000 sees 25,000 and keeps the current ad.
            long now = System.currentTimeMillis();
            // A pending view older than 30 seconds replaces the current ad.
            if (now - lastLoadTime > 30000L && pendingView != null) {
                if (nativeAd != null) {
                    if (nativeAd.primaryAdapter != null) {
                        nativeAd.primaryAdapter.destroy(activity);
                    }
                    // The secondary adapter is destroyed only when it is a different object from
                    // the primary, so a shared adapter is not destroyed twice.
                    if (nativeAd.secondaryAdapter != null &&
                            nativeAd.primaryAdapter != nativeAd.secondaryAdapter) {
                        nativeAd.secondaryAdapter.destroy(activity);
                    }
                    nativeAd.loadListener = null;
                    nativeAd.loadRequest = null;
                    nativeAd = null;
                }

                nativeAd = pendingAd;
                pendingAd = null;

                currentView = pendingView;
                pendingView = null;

                lastLoadTime = System.currentTimeMillis();
            }

            // Set even when there is no view to show.
            wasRequested = true;

            if (currentView != null) {
                // The first display restamps lastLoadTime, so the 30-second wait counts from when
                // the ad first appeared.
                if (!hasShown) {
                    lastLoadTime = System.currentTimeMillis();
                }

                hasShown = true;

                container.removeAllViews();

                // A View can have only one parent, so it is detached from any previous container
                // before addView; removeAllViews empties that whole parent, not just this view.
                ViewGroup parent = (ViewGroup) currentView.getParent();
                if (parent != null) {
                    parent.removeAllViews();
                }

                container.addView(currentView);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }
}
