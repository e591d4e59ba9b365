/*
 * Animates the exercise fragment's banner into its laid-out position from off screen over 600 ms.
 * It starts above the top edge for direction 1 and at the screen's height otherwise, and only if
 * the fragment is added and has an activity.
 */
package app.exercise.ui;

import android.view.View;


import v7.DimenUtil;

public final class SlideInRunnable2 implements Runnable {
    public final ExerciseFragment fragment;
    public final int slideDirection;

    public SlideInRunnable2(ExerciseFragment exerciseFragment, int slideDirection) {
        this.fragment = exerciseFragment;
        this.slideDirection = slideDirection;
    }

    @Override
    public final void run() {
        ExerciseFragment exerciseFragment = this.fragment;
        if (exerciseFragment.isAdded()) {
            androidx.fragment.app.FragmentActivity activity = exerciseFragment.getActivity();
            if (activity != null) {
                // Portrait: slide in from above the top edge; otherwise from the bottom of the screen.
                if (this.slideDirection == 1) {
                    // Example: 36 dp at density 2 is 72 px, so with a 100 px banner the start y is
                    // -172, fully above the screen.
                    exerciseFragment.getBannerView().setY((float) ((-DimenUtil.dpToPx(activity, 36.0f)) - exerciseFragment.getBannerView().getHeight()));
                    // The banner is made visible only after being moved off screen, so it never
                    // shows at its final position first.
                    exerciseFragment.getBannerView().setVisibility(View.VISIBLE);
                    // setY is stored as translationY, so animating translationY to 0 returns the
                    // banner to its layout position.
                    exerciseFragment.getBannerView().animate().translationY(0.0f).setDuration(600).start();
                } else {
                    // Starting at the full screen height puts the banner's top edge at the bottom
                    // of the screen, so it rises into place.
                    exerciseFragment.getBannerView().setY((float) DimenUtil.getScreenHeight(activity));
                    exerciseFragment.getBannerView().setVisibility(View.VISIBLE);
                    exerciseFragment.getBannerView().animate().translationY(0.0f).setDuration(600).start();
                }
            }
        }
    }
}
