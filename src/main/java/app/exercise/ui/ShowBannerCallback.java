/*
 * When a native ad becomes ready, this slides the play fragment's ad layout in if it is not yet
 * visible and shows the native ad in it. It acts only while the fragment is still added, and
 * exceptions are printed and dropped.
 */
package app.exercise.ui;

import app.ads3.NativeAdCache;

public final class ShowBannerCallback implements NativeAdCache.ReadyListener {
    public final ExercisePlayFragment2 fragment;

    public ShowBannerCallback(ExercisePlayFragment2 exercisePlayFragment2) {
        this.fragment = exercisePlayFragment2;
    }

    @Override
    public final void onReady() {
        try {
            if (!this.fragment.isAdded()) {
                return;
            }
            // Visibility 0 is View.VISIBLE, so the slide-in runs only for a hidden layout, while
            // the ad is refreshed either way.
            if (this.fragment.adLayout.getVisibility() != 0) {
                this.fragment.slideInBanner();
            }
            NativeAdCache.getInstance().showNativeAd(this.fragment.getActivity(), this.fragment.adLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
