/*
 * When the native ad cache reports an ad is ready, this slides the exercise fragment's banner in
 * if it is hidden, then fills the banner with the native ad. Any exception is printed and dropped.
 */
package app.exercise.ui;

import app.ads3.NativeAdCache;

public final class BannerVisibilityCallback implements NativeAdCache.ReadyListener {
    public final ExerciseFragment fragment;

    public BannerVisibilityCallback(ExerciseFragment exerciseFragment) {
        this.fragment = exerciseFragment;
    }

    @Override
    public final void onReady() {
        try {
            // A fragment that is no longer added gets neither the animation nor the ad.
            if (!this.fragment.isAdded()) {
                return;
            }
            if (this.fragment.getBannerView().getVisibility() != 0 && this.fragment.isAdded()) {
                // The current orientation becomes SlideInRunnable2's direction, choosing the edge
                // the banner enters from.
                int orientation = this.fragment.getResources().getConfiguration().orientation;
                this.fragment.getBannerView().post(new SlideInRunnable2(this.fragment, orientation));
            }
            // This runs whether or not the banner was already visible, so an already shown banner
            // is refilled in place.
            NativeAdCache.getInstance().showNativeAd(this.fragment.getActivity(), this.fragment.getBannerView());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
