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
            if (!this.fragment.O()) {
                return;
            }
            if (this.fragment.bannerView.getVisibility() != 0 && this.fragment.O()) {
                int orientation = this.fragment.G().getConfiguration().orientation;
                this.fragment.bannerView.post(new SlideInRunnable2(this.fragment, orientation));
            }
            NativeAdCache.getInstance().showNativeAd(this.fragment.getActivity(), this.fragment.bannerView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
