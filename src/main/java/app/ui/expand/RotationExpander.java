/*
 * Drives expandable list rows. On each call, ExpandToggler decides whether a row's panel is kept
 * shown, animated open, animated closed or simply hidden, and rotateImage turns the row's arrow
 * icon. Two positions are shared across all rows: openPosition, the row that should be open, and
 * animatingPosition, a row that should animate closed once. The open and close animators come from
 * ExpandAnimations, with HolderRelayoutListener or HideOnEndListener added.
 */
package app.ui.expand;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class RotationExpander {

    /**
     * With animate false the duration is 0, so the icon snaps to the end angle instead of turning.
     * Start and end are in degrees; for example, 0 to 180 turns the arrow upside down.
     */
    public static void rotateImage(final ImageView imageView, float start, float end, boolean animate) {
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(animate ? 300 : 0);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animation) {
                imageView.setRotation((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    public static class ExpandToggler<VH extends RecyclerView.ViewHolder & ExpandableHolder> {

        /**
         * -1 matches no row, because pos is compared to it directly.
         */
        public int openPosition = -1;
        /**
         * Reset to -1 once its close animation has started, so a later toggle for the same row
         * just hides the panel without animating again.
         */
        public int animatingPosition = -1;

        public final void toggle(VH holder, int pos, final ImageView imageView) {
            // Only a panel that is currently GONE is animated open. A panel that is already
            // visible is kept visible at full alpha.
            if (pos == openPosition) {
                boolean isClosed = holder.getContent().getVisibility() == android.view.View.GONE;
                LinearLayout linearLayout = holder.getContent();
                if (isClosed) {
                    linearLayout.setVisibility(View.VISIBLE);
                    // false here means the height grows from 0 to the measured height.
                    Animator animator = ExpandAnimations.createToggleAnimator(false, holder, linearLayout);
                    animator.addListener(new HolderRelayoutListener(holder, linearLayout));
                    animator.start();
                } else {
                    linearLayout.setVisibility(View.VISIBLE);
                    linearLayout.setAlpha(1.0F);
                }
                if (imageView != null) {
                    // The arrow turns from 0 to 180 with animation only when the panel was closed;
                    // otherwise it snaps to 180.
                    RotationExpander.rotateImage(imageView, 0.0F, 180.0F, isClosed);
                }
            } else {
                View content = holder.getContent();
                // A row being closed keeps its panel visible while the height shrinks to 0, and
                // HideOnEndListener hides the panel afterwards.
                if (pos == animatingPosition) {
                    content.setVisibility(0);
                    Animator animator = ExpandAnimations.createToggleAnimator(true, holder, content);
                    content.setVisibility(0);
                    content.setAlpha(1.0F);
                    animator.addListener(new HideOnEndListener(content));
                    animator.start();
                } else {
                    // Any other row is hidden at once: 8 is View.GONE, just as 0 above is
                    // View.VISIBLE.
                    content.setVisibility(8);
                    content.setAlpha(0.0F);
                }
                if (imageView != null) {
                    // Start and end are both 360, so the arrow is placed at 360 degrees without
                    // motion, which looks the same as 0.
                    RotationExpander.rotateImage(imageView, 360.0F, 360.0F, false);
                }
                if (pos == animatingPosition) {
                    animatingPosition = -1;
                }
            }
        }

    }

    /** The toggler under the name the other FAQ screen gives it. */
    public static class StateCache<VH extends RecyclerView.ViewHolder & ExpandableHolder> extends ExpandToggler<VH> {
    }

    /** A row with an answer panel that opens and closes; a holder gives the panel one way or the other. */
    public interface ExpandableHolder {
        default LinearLayout getContent() {
            return (LinearLayout) getAnswerContainer();
        }

        default View getAnswerContainer() {
            return getContent();
        }
    }
}
