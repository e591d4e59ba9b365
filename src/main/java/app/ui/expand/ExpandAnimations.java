/*
 * Builds the height animation that opens or closes a content panel inside a RecyclerView item.
 * createToggleAnimator measures the panel against the item's width and animates its layout height
 * between that height and zero through HeightUpdateListener. While the animation runs, the holder
 * is kept from being recycled. When it ends, the panel's layout params go back to MATCH_PARENT by
 * WRAP_CONTENT.
 */
package app.ui.expand;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class ExpandAnimations {

    /**
     * Note the direction: with expand true the height runs from the measured height down to 0, and
     * with false it runs from 0 up. RotationExpander passes false to open a panel and true to
     * close it. The caller must start the returned animator.
     */
    public static ValueAnimator createToggleAnimator(boolean expand, RecyclerView.ViewHolder holder, View view) {
        int width = holder.itemView.getMeasuredWidth();
        int height = holder.itemView.getMeasuredHeight();
        // Fall back to a fixed size when the item has not been measured yet
        if (height <= 0 || width <= 0) {
            height = 152;
            width = 1000;
        }
        // Width is AT_MOST, so the panel wraps within the item. Height is UNSPECIFIED, so the
        // result is the panel's full natural height and is not clipped to the item's current
        // height.
        view
                .measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.UNSPECIFIED));
        int measuredHeight = view.getMeasuredHeight();
        // For example, if the panel measures 300 px and expand is false, the values run 0 to 300.
        ValueAnimator animator = ValueAnimator.ofInt(new int[]{expand ? measuredHeight : 0, !expand ? measuredHeight : 0});
        animator.addUpdateListener(new HeightUpdateListener(view));
        animator.addListener(new RecyclableToggleListener(holder));
        animator.addListener(new LayoutResetListener(view));
        return animator;
    }

    /**
     * Pins the holder while the animation runs, so RecyclerView does not recycle it mid-animation.
     * Both cancel and end release it, so a cancelled animation does not leave the holder pinned.
     */
    public static final class RecyclableToggleListener extends AnimatorListenerAdapter {

        public final RecyclerView.ViewHolder holder;

        public RecyclableToggleListener(RecyclerView.ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public final void onAnimationCancel(Animator animator) {
            holder.setIsRecyclable(true);
        }

        @Override
        public final void onAnimationEnd(Animator animator) {
            holder.setIsRecyclable(true);
        }

        @Override
        public final void onAnimationStart(Animator animator) {
            holder.setIsRecyclable(false);
        }
    }

    /**
     * After the animation, hands sizing back to layout: the width fills the parent and the height
     * wraps the content. This replaces the fixed pixel height that the update listener left
     * behind.
     */
    public static final class LayoutResetListener extends AnimatorListenerAdapter {

        public final View view;
        public final int targetWidth;
        public final int targetHeight;

        public LayoutResetListener(View view) {
            this.view = view;
            this.targetWidth = ViewGroup.LayoutParams.MATCH_PARENT;
            this.targetHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        @Override
        public final void onAnimationEnd(Animator animator) {
            View target = this.view;
            ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
            layoutParams.width = this.targetWidth;
            layoutParams.height = this.targetHeight;
            target.setLayoutParams(layoutParams);
        }

    }


}
