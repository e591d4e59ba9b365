/*
 * Sizes a RecyclerView from its first item alone. The layout manager measures the item at position
 * 0, adds its margins and the padding, and uses that across the scroll axis unless the parent
 * gives an exact size there. Along the scroll axis the parent's size is always kept. With no
 * items, any dimension without an exact spec becomes 0.
 */
package android.app.dly.detail.workouts.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CustomLinearLayoutManager extends LinearLayoutManager {

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);

        if (getItemCount() > 0) {
            // Unspecified specs let the child report its own preferred size, free of the parent's
            // limits.
            int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int measuredWidth = 0;
            int measuredHeight = 0;
            try {
                View child = recycler.getViewForPosition(0);
                if (child != null) {
                    ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    child.measure(ViewGroup.getChildMeasureSpec(width, getPaddingLeft() + getPaddingRight(), params.width),
                            ViewGroup.getChildMeasureSpec(height, getPaddingTop() + getPaddingBottom(), params.height));
                    measuredWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin
                            + getPaddingLeft() + getPaddingRight();
                    // Example: a child 100 tall with margins 8 and 8 and padding 4 and 4 gives
                    // measuredHeight 124.
                    measuredHeight = child.getMeasuredHeight() + params.topMargin + params.bottomMargin
                            + getPaddingTop() + getPaddingBottom();
                    // The child goes back to the recycler so the next layout pass can reuse it.
                    recycler.recycleView(child);
                }
            } catch (Exception e) {
                // If measuring fails, both sizes stay 0, so any dimension without an exact spec
                // collapses.
                e.printStackTrace();
            }
            if (getOrientation() == LinearLayoutManager.HORIZONTAL) {
                setMeasuredDimension(widthSize, heightMode != View.MeasureSpec.EXACTLY ? measuredHeight : heightSize);
                return;
            }
            setMeasuredDimension(widthMode != View.MeasureSpec.EXACTLY ? measuredWidth : widthSize, heightSize);
            return;
        }
        // Without items, only an exact spec keeps its size.
        setMeasuredDimension(widthMode != View.MeasureSpec.EXACTLY ? 0 : widthSize,
                heightMode != View.MeasureSpec.EXACTLY ? 0 : heightSize);
    }

    protected CustomLinearLayoutManager() {
        super(null);
    }
}
