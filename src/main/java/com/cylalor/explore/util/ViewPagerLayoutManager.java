/*
 * Horizontal LinearLayoutManager that snaps one page at a time and reports page events to a
 * PageCallback. Attaching to a RecyclerView hooks up the snap helper and a child attach listener.
 * Every scroll records its delta, so when a page view detaches the listener can tell which way it
 * left. When scrolling goes idle, the view the snap helper picks decides the selected page. The
 * snap helper aligns the target's start edge with the padded start instead of centring it. Each
 * notification is skipped while callback is null, so the caller must assign it.
 */
package com.cylalor.explore.util;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.PagerSnapHelper;

import java.util.ArrayList;

public class ViewPagerLayoutManager extends LinearLayoutManager {

    /**
     * Attached in onAttachedToWindow and asked again in onScrollStateChanged, so both see the same
     * cached OrientationHelpers.
     */
    public final PageSnapHelper snapHelper = new PageSnapHelper();
    public final RecyclerView.OnChildAttachStateChangeListener scrollListener = new RecyclerView.OnChildAttachStateChangeListener() {

        @Override
        public final void onChildViewAttachedToWindow(View view) {
            // Fires each time an attach leaves exactly one child, which includes the first page
            // laid out into an empty list.
            if (callback != null && getChildCount() == 1) {
                callback.onInitComplete();
            }
        }

        @Override
        public final void onChildViewDetachedFromWindow(View view) {
            // Zero counts as forward, so a detach with no scroll yet reports isNext true.
            if (scrollDelta >= 0) {
                if (callback != null) {
                    callback.onPageRelease(true, getPosition(view));
                }
            } else {
                if (callback != null) {
                    callback.onPageRelease(false, getPosition(view));
                }
            }
        }

    };
    /**
     * Holds the last dx or dy passed to a scroll call; only its sign is read, and it keeps its
     * value between scrolls.
     */
    public int scrollDelta;
    public PageCallback callback;

    public ViewPagerLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    @Override
    public final int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Children scrolled off screen are recycled inside the super call, so the delta must be
        // stored first for the detach listener to read the right direction.
        this.scrollDelta = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public final int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        this.scrollDelta = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public final void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        snapHelper.attachToRecyclerView(view);
        // register the child attach listener on the RecyclerView's listener list
        view.addOnChildAttachStateChangeListener(scrollListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        // Removing the same listener instance keeps a later re-attach from registering it twice.
        view.removeOnChildAttachStateChangeListener(scrollListener);
    }

    @Override
    public final void onScrollStateChanged(int state) {
        PageCallback cb;
        switch (state) {
            // Idle is the only state that notifies the callback.
            case RecyclerView.SCROLL_STATE_IDLE: {
                try {
                    View view = snapHelper.findSnapView(this);
                    if (view == null) {
                        if ((cb = callback) != null) {
                            // A null snap view means the last item is fully visible, so it is
                            // reported as the selected last page, e.g. 5 items gives
                            // onPageSelected(4, true).
                            cb.onPageSelected(getItemCount() - 1, true);
                        }
                        return;
                    }
                    int position = getPosition(view);
                    boolean isBottom = position == getItemCount() - 1;
                    if ((cb = callback) != null) {
                        cb.onPageSelected(position, isBottom);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case RecyclerView.SCROLL_STATE_DRAGGING: {
                try {
                    View view = snapHelper.findSnapView(this);
                    if (view == null) {
                        return;
                    }
                    getPosition(view);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case RecyclerView.SCROLL_STATE_SETTLING: {
                try {
                    View view = snapHelper.findSnapView(this);
                    if (view == null) {
                        return;
                    }
                    getPosition(view);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }

    }

    public final class PageSnapHelper extends PagerSnapHelper {

        public OrientationHelper horizontalHelper;
        public OrientationHelper verticalHelper;

        @Override
        public final int[] calculateDistanceToFinalSnap(
                RecyclerView.LayoutManager layoutManager, View targetView) {
            // Index 0 is the x distance and index 1 the y distance. Example: decorated start 300
            // with start padding 20 gives a 280 pixel scroll. An exception leaves both values at
            // zero.
            int[] out = new int[2];
            try {
                if (layoutManager.canScrollHorizontally()) {
                    if (horizontalHelper == null) {
                        // Helpers are created lazily and cached for the first layout manager
                        // passed in.
                        horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
                    }
                    out[0] = horizontalHelper.getDecoratedStart(targetView) -
                            horizontalHelper.getStartAfterPadding();
                } else {
                    out[0] = 0;
                }

                if (layoutManager.canScrollVertically()) {
                    if (verticalHelper == null) {
                        verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
                    }
                    out[1] = verticalHelper.getDecoratedStart(targetView) -
                            verticalHelper.getStartAfterPadding();
                } else {
                    out[1] = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return out;
        }

        /**
         * Returns the first visible view if at least half of it still shows, otherwise the view at
         * the next position. Example: a 1080 pixel page whose decorated end is at 600 keeps that
         * page (600 ≥ 540), while an end at 400 moves to the next page. It returns null when the
         * last item is fully visible or no item is visible.
         */
        public final View findCenterView(LinearLayoutManager mManager, OrientationHelper helper) {
            try {
                if (mManager == null) {
                    return super.findSnapView(mManager);
                }
                int firstVisibleItemPosition = mManager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = mManager.findLastCompletelyVisibleItemPosition();

                int lastPosition = mManager.getItemCount() - 1;
                boolean isLastPositionFullyVisible = lastVisibleItemPosition == lastPosition;

                // Both conditions must hold; otherwise control falls to the final return null,
                // which the idle handler treats as the last page.
                if (firstVisibleItemPosition != RecyclerView.NO_POSITION && !isLastPositionFullyVisible) {
                    View targetSnapView;
                    final View firstVisibleItemView = mManager.findViewByPosition(firstVisibleItemPosition);
                    if (helper.getDecoratedEnd(firstVisibleItemView) >= helper.getDecoratedMeasurement(firstVisibleItemView) / 2
                            && helper.getDecoratedEnd(firstVisibleItemView) > 0) {
                        return firstVisibleItemView;
                    } else if (mManager.findLastCompletelyVisibleItemPosition() == mManager.getItemCount() - 1) {
                        // 如果是最后,但不能被盖住的一页
                        return null;
                    } else {
                        targetSnapView = mManager.findViewByPosition(firstVisibleItemPosition + 1);
                    }
                    return targetSnapView;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure falls back to PagerSnapHelper's own centre-based choice.
                return super.findSnapView(mManager);
            }
            return null;
        }

        @Override
        public final View findSnapView(RecyclerView.LayoutManager layoutManager) {
            LinearLayoutManager mManager;
            // Managers that are not linear get the stock PagerSnapHelper behaviour.
            if (layoutManager instanceof LinearLayoutManager) {
                mManager = (LinearLayoutManager) layoutManager;
                if (layoutManager.canScrollHorizontally()) {
                    if (horizontalHelper == null) {
                        horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
                    }
                    return findCenterView(mManager, horizontalHelper);
                } else {
                    if (verticalHelper == null) {
                        verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
                    }
                    return findCenterView(mManager, verticalHelper);
                }
            }
            return super.findSnapView(layoutManager);
        }

    }

    /**
     * onPageSelected runs when scrolling stops, with isBottom true for the last position.
     * onPageRelease runs as a page view detaches, with isNext from the last scroll direction.
     * onInitComplete runs when a lone child attaches.
     */
    public interface PageCallback {

        void onPageSelected(int position, boolean isBottom);

        void onPageRelease(boolean isNext, int position);

        void onInitComplete();

    }

}
