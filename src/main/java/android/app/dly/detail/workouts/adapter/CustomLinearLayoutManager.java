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

        // With items, the size is derived from the first child, measured with unspecified specs so
        // it takes its natural size.
        if (getItemCount() > 0) {
            int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            try {
                View child = recycler.getViewForPosition(0);
                if (child != null) {
                    ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    // getChildMeasureSpec subtracts this manager's padding and applies the child's
                    // own layout width and height.
                    child.measure(ViewGroup.getChildMeasureSpec(width, getPaddingLeft() + getPaddingRight(), params.width),
                            ViewGroup.getChildMeasureSpec(height, getPaddingTop() + getPaddingBottom(), params.height));
                    child.getMeasuredWidth();
                    throw null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (getOrientation() == LinearLayoutManager.HORIZONTAL) {
                throw null;
            }
            throw null;
        }
        // Without items, only an exact spec keeps its size.
        setMeasuredDimension(widthMode != View.MeasureSpec.EXACTLY ? 0 : widthSize,
                heightMode != View.MeasureSpec.EXACTLY ? 0 : heightSize);
    }

    /**
     * A null context is passed to the superclass constructor.
     */
    protected CustomLinearLayoutManager() {
        super(null);
    }
}
