/*
 * Slides a second, swiped item out of the way while the base holder is dragged. Each onDraw
 * measures how far the dragged view has moved from startX/startY, relative to the swiped item's
 * full size. It turns that into a 0–1 fraction, smooths it and passes it to applyTranslation,
 * which offsets the swiped view along the list's orientation. setSwipedHolder changes the target:
 * it resets the old holder and restarts the smoothing.
 */
package app.swipe;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import animation.AnimatorListener;
import animation.ViewAnimation;
import animation.ViewAnimatorHelper;

import recycler.RecyclerUtils;

public final class SwipeItemAnimator extends BaseItemAnimator {

    /**
     * Scratch rects, reused each frame for the swiped view's decorations and margins, so that
     * onDraw allocates nothing.
     */
    public final Rect decorationRect = new Rect();
    public final Rect insetRect = new Rect();
    /**
     * Decoration sizes of the dragged holder's view are measured once, here. applyTranslation uses
     * them to size the slide.
     */
    public final Rect decorations = new Rect();
    public Settings2 swipeConfig;
    public ViewHolder swipedHolder;
    public SwipeInterpolator interpolator;
    public int startX, startY;
    public boolean pending, firstFrame;
    public float smoothedFraction;

    public SwipeItemAnimator(RecyclerView rv, ViewHolder vh, Settings2 s) {
        super(rv, vh);
        swipeConfig = s;
        final RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        final View swiperView = holder.itemView;
        decorations.left = lm.getLeftDecorationWidth(swiperView);
        decorations.right = lm.getRightDecorationWidth(swiperView);
        decorations.top = lm.getTopDecorationHeight(swiperView);
        decorations.bottom = lm.getBottomDecorationHeight(swiperView);
    }

    public final void setSwipedHolder(ViewHolder swiped) {
        // Selecting the same holder again is a no-op, so the smoothing is not restarted.
        if (swipedHolder == swiped) {
            return;
        }
        if (swipedHolder != null) {
            // The outgoing holder returns to zero translation over 10 ms. When the animation ends,
            // RESET_LISTENER zeroes it again and detaches itself.
            ViewAnimation animator = ViewAnimatorHelper.animate(swipedHolder.itemView);
            animator.cancel();
            animator.setDuration(10L);
            animator.translationX(0.0F);
            animator.translationY(0.0F);
            animator.setListener(RESET_LISTENER);
            animator.start();
        }
        swipedHolder = swiped;
        if (swiped != null) {
            ViewAnimatorHelper.animate(swiped.itemView).cancel();
        }
        // Makes the next onDraw take the new fraction as is, instead of blending it with the old
        // holder's value.
        firstFrame = true;
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State s) {
        ViewHolder swiped = swipedHolder;
        final ViewHolder draggedItem = holder;
        // Nothing moves unless both holders are present and the dragged holder's item id equals
        // swipeConfig.itemId.
        if (draggedItem != null && swiped != null
                && draggedItem.getItemId() == swipeConfig.itemId) {
            final View swipedView = swiped.itemView;
            final int draggedPos = draggedItem.getLayoutPosition();
            final int pos = swiped.getLayoutPosition();

            final RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            decorationRect.left = lm.getLeftDecorationWidth(swipedView);
            decorationRect.right = lm.getRightDecorationWidth(swipedView);
            decorationRect.top = lm.getTopDecorationHeight(swipedView);
            decorationRect.bottom = lm.getBottomDecorationHeight(swipedView);
            RecyclerUtils.getMargins(insetRect, swipedView);
            // The swiped item's full footprint is view size plus margins plus decorations. For
            // example, height 100 with margins 8 and decorations 2 gives 110.
            final int height = swipedView.getHeight() + insetRect.top + insetRect.bottom
                    + decorationRect.top + decorationRect.bottom;
            final int width = swipedView.getWidth() + insetRect.left + insetRect.right
                    + decorationRect.left + decorationRect.right;

            float dx = draggedItem.itemView.getLeft() - startX;
            // A zero size gives a fraction of 0 instead of dividing by zero.
            float fractionX = width != 0 ? dx / width : 0.0F;
            float dy = draggedItem.itemView.getTop() - startY;
            float fractionY = height != 0 ? dy / height : 0.0F;

            float fraction;
            int orientation = RecyclerUtils.getOrientation(recyclerView);
            // If the dragged item is after the swiped one, the raw fraction is used; otherwise 1
            // is added, because the offset then runs negative. For example, with height 200, dy 50
            // gives 0.25, and dy -150 gives -0.75 + 1 = 0.25.
            if (orientation == 1) {
                fraction = draggedPos > pos ? fractionY : fractionY + 1.0F;
            } else if (orientation == 0) {
                fraction = draggedPos > pos ? fractionX : fractionX + 1.0F;
            } else {
                fraction = 0.0F;
            }
            float clamped = Math.min(Math.max(fraction, 0.0F), 1.0F);

            // Smooth the fraction between frames, snapping once it is close enough.
            if (firstFrame) {
                firstFrame = false;
                smoothedFraction = clamped;
            } else {
                // Each frame closes 30% of the gap to the target. Moving from 0 toward a steady 1,
                // the gap is 0.7^n; it first drops below 0.01 at frame 13 (about 0.0097), when the
                // value snaps to exactly 1.
                float blended = 0.3F * clamped + smoothedFraction * 0.7F;
                smoothedFraction = !(Math.abs(blended - clamped) < 0.01F) ? blended : clamped;
            }
            applyTranslation(draggedItem, swiped, smoothedFraction);
        }
    }

    public final void applyTranslation(ViewHolder dragged, ViewHolder swiper, float fraction) {
        final View swipedView = swiper.itemView;
        final int draggedPos = dragged.getLayoutPosition();
        final int pos = swiper.getLayoutPosition();

        final Settings2 sc = swipeConfig;
        // The slide size comes from swipeConfig's item size and insets plus the cached
        // decorations, not from the view measured in onDraw. Without an interpolator, the fraction
        // is applied linearly.
        final int containerWidth = sc.itemWidth + sc.itemInsets.left + sc.itemInsets.right;
        final int containerHeight = sc.itemHeight + sc.itemInsets.top + sc.itemInsets.bottom;
        final int width = containerWidth + decorations.left + decorations.right;
        final int height = containerHeight + decorations.top + decorations.bottom;

        SwipeInterpolator ip = interpolator;
        float i = ip != null ? ip.getInterpolation(fraction) : fraction;

        // After the dragged item, the offset runs from 0 to +size; before it, from -size to 0.
        // With width 300 and i 0.25, that gives 75 or -225. Any other orientation leaves the view
        // in place.
        switch (RecyclerUtils.getOrientation(recyclerView)) {
            case 0: // HORIZONTAL
                if (draggedPos > pos) {
                    swipedView.setTranslationX(i * width);
                } else {
                    swipedView.setTranslationX((i - 1) * width);
                }
                break;

            case 1: // VERTICAL
                if (draggedPos > pos) {
                    swipedView.setTranslationY(i * height);
                } else {
                    swipedView.setTranslationY((i - 1) * height);
                }
                break;
        }
    }

    // Clears the listener and the translation once the animation ends.
    public static final AnimatorListener RESET_LISTENER = new AnimatorListener() {
        @Override
        public final void onAnimationStart() {}

        @Override
        public final void onAnimationEnd(View animatedView) {
            // The listener is one shared static instance, so it keeps no state and acts only on
            // the view passed to onAnimationEnd.
            ViewAnimatorHelper.animate(animatedView).setListener(null);
            animatedView.setTranslationX(0);
            animatedView.setTranslationY(0);
        }

        @Override
        public final void onAnimationCancel() {}
    };
}
