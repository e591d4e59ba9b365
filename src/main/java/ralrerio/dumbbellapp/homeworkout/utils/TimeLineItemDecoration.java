/*
 * Decoration that draws a dashed vertical timeline with a dot beside every item except the one at
 * adapter position 0. getItemOffsets insets later items 18dp from the left, and onDraw then draws
 * along each child's left edge. The line's width and dash pattern and the dot radius are
 * recomputed on every draw, while the two paints and the path are created once and reused.
 */
package ralrerio.dumbbellapp.homeworkout.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ralrerio.dumbbellapp.homeworkout.R;

import v7.DimenUtil;

public class TimeLineItemDecoration extends RecyclerView.ItemDecoration {
    public Paint dotPaint;
    public Paint linePaint;
    /**
     * Radius in pixels; the initial 14 is replaced on every onDraw by 4dp converted to pixels.
     */
    public int circleRadius = 14;

    public TimeLineItemDecoration() {
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setColor(Color.parseColor("#FF078F98"));
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.parseColor("#FFA9DEE2"));
        linePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        // Position 0 acts as a header with no inset; RecyclerView.NO_POSITION (-1) also lands in
        // the else branch and gets no inset.
        if(childAdapterPosition > 0) {
            int start = DimenUtil.dp2px(view.getContext(), 18);
            Rect item = new Rect(start, 0, 0, 0);
            outRect.set(item);
        } else {
            Rect item = new Rect(0, 0, 0, 0);
            outRect.set(item);
        }
    }
    public Path linePath = new Path();

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        try {
            // The dot's center sits 20dp below each item's top; the line width comes from the dp_1
            // dimension.
            int start = DimenUtil.dp2px(parent.getContext(), 20);
            float lineWidth = parent.getContext().getResources().getDimensionPixelSize(R.dimen.dp_1);
            circleRadius = DimenUtil.dp2px(parent.getContext(), 4);
            linePaint.setStrokeWidth(lineWidth / 2);
            // The stroke is half a line width, and dashes and gaps are each three line widths,
            // e.g. a 2px dp_1 gives a 1px stroke with 6px dashes and 6px gaps.
            linePaint.setPathEffect(new DashPathEffect(new float[]{3 * lineWidth, 3 * lineWidth}, 0));
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(view);
                int count = parent.getAdapter().getItemCount();
                // The header item gets neither line nor dot, matching its zero inset.
                if(position == 0) {
                    continue;
                }
                int space = view.getLeft();
                int top = view.getTop();
                int bottom = view.getBottom();
                linePath.reset();
                // Position 1 starts its line at the dot so nothing shows above the first dot, the
                // last item stops ten line widths above its bottom, and middle items span their
                // full height so segments join; with only one timeline item, position 1 takes the
                // first branch.
                if(position == 1) {
                    linePath.moveTo(space, top + start);
                    linePath.lineTo(space, bottom);
                } else if(position == count - 1) {
                    linePath.moveTo(space, top);
                    linePath.lineTo(space, bottom - lineWidth *10);
                } else {
                    linePath.moveTo(space, top);
                    linePath.lineTo(space, bottom);
                }
                c.drawPath(linePath, linePaint);
                c.drawCircle(space, top + start , circleRadius, dotPaint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
