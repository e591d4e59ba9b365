/*
 * Collapses a view once its animation stops, whether it finished or was cancelled. The view
 * becomes GONE, so it takes no layout space, and its alpha is set to zero.
 */
package app.ui.expand;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class HideOnEndListener extends AnimatorListenerAdapter {

    public final View view;

    public HideOnEndListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        view.setVisibility(View.GONE);
        view.setAlpha(0.0F);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        view.setVisibility(View.GONE);
        view.setAlpha(0.0F);
    }

}
