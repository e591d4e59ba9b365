/*
 * When the star animator ends, this clears the animator field of the StarRatingAnimator reached
 * through its owner.
 */
package ui.ratings;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class StarAnimatorListener extends AnimatorListenerAdapter {
    public final StarAnimatorOwner owner;

    public StarAnimatorListener(StarAnimatorOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // Clearing the field leaves setLevel with no animator to end on its next call.
        owner.starRating.animator = null;
    }
}
