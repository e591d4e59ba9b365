/*
 * Serves as the show listener that FullscreenAdCallback passes for the loader held in
 * FullscreenAdManager.owner; FullscreenAdManager wraps it in a ForwardingAdListener.
 */
package app.ads3;

import adapter.InterstitialAdapter;

import app.ui.listeners.VideoBillingHandler;

/**
 * Once the ad has been shown, resumes the loader's download after a short delay.
 */
public final class DelayedDismissListener implements InterstitialAdapter.ShowListener {
    public final FullscreenLoaderRef owner;

    public DelayedDismissListener(FullscreenLoaderRef ref) {
        this.owner = ref;
    }

    @Override
    public final void onResult(boolean didShow) {
        // A false result schedules nothing. The callback is read when the runnable runs 200 ms
        // later, not now, so clearing it in between skips the download, and a
        // removeCallbacksAndMessages(null) on the same handler before then cancels the runnable.
        if (didShow) {
            owner.loader.handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    VideoBillingHandler listener = owner.loader.callback;
                    if (listener != null) {
                        listener.downloadVideos();
                    }
                }
            }, 200L);
        }
    }
}
