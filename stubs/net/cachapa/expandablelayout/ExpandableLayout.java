// Stand-in for ExpandableLayout (net.cachapa.expandablelayout), a JitPack-only library: a container
// that shows its children by animating its height from 0 to their full height. Starts collapsed.
package net.cachapa.expandablelayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {
    private static final long DURATION = 300L;
    private boolean expanded;
    private ValueAnimator animator;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        expand(true);
    }

    /** Shows the children, growing from 0 to their height when animate is true. */
    public void expand(boolean animate) {
        if (expanded) {
            return;
        }
        expanded = true;
        if (animator != null) {
            animator.cancel();
        }
        setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = getLayoutParams();
        if (!animate || params == null) {
            if (params != null) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                setLayoutParams(params);
            }
            return;
        }
        int width = getWidth() > 0 ? getWidth()
                : (getParent() instanceof View ? ((View) getParent()).getWidth() : 0);
        measure(MeasureSpec.makeMeasureSpec(width, width > 0 ? MeasureSpec.EXACTLY : MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int target = getMeasuredHeight();
        params.height = 0;
        setLayoutParams(params);
        animator = ValueAnimator.ofInt(0, target);
        animator.setDuration(DURATION);
        animator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams lp = getLayoutParams();
            lp.height = animation.getAnimatedFraction() >= 1f
                    ? ViewGroup.LayoutParams.WRAP_CONTENT : (Integer) animation.getAnimatedValue();
            setLayoutParams(lp);
        });
        animator.start();
    }

    public void collapse() {
        collapse(true);
    }

    /** Hides the children, shrinking to 0 when animate is true. */
    public void collapse(boolean animate) {
        if (!expanded) {
            return;
        }
        expanded = false;
        if (animator != null) {
            animator.cancel();
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        if (!animate || params == null || getHeight() == 0) {
            setVisibility(View.GONE);
            return;
        }
        animator = ValueAnimator.ofInt(getHeight(), 0);
        animator.setDuration(DURATION);
        animator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams lp = getLayoutParams();
            lp.height = (Integer) animation.getAnimatedValue();
            setLayoutParams(lp);
            if (animation.getAnimatedFraction() >= 1f) {
                setVisibility(View.GONE);
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                setLayoutParams(lp);
            }
        });
        animator.start();
    }

    public void toggle() {
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }

    public void setExpanded(boolean expand) {
        if (expand) {
            expand(false);
        } else {
            collapse(false);
        }
    }
}
