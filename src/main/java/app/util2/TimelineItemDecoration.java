/*
 * A RecyclerView decoration that draws a vertical dashed timeline with one dot per item. Every
 * item after the first is inset 18 dp from the left so the line has room. In onDraw, each visible
 * child draws a line segment along its left edge and a dot 20 dp below its top. The segments are
 * trimmed at the two ends so the line starts at the second item's dot and stops short of the last
 * item's bottom.
 */
package app.util2;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.params.PushMessageUtilsKt;
import v7.DimenUtil;

public final class TimelineItemDecoration extends RecyclerView.ItemDecoration {
    public final Paint dotPaint;
    public int dotRadius;
    public final Paint linePaint;
    public final Path path;

    public TimelineItemDecoration() {
        // This starting radius is only a default. onDraw replaces it with 4 dp on every pass.
        this.dotRadius = 14;
        Path path = new Path();
        this.path = path;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        Paint paint = new Paint(1);
        this.dotPaint = paint;
        paint.setColor(Color.parseColor(PushMessageUtilsKt.decode("", "")));
        Paint paint2 = new Paint(1);
        this.linePaint = paint2;
        paint2.setColor(Color.parseColor(PushMessageUtilsKt.decode("", "")));
        paint2.setStyle(Paint.Style.STROKE);
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(rect, view, parent, state);
        // Any position above 0 gets the left inset. Position 0, and NO_POSITION (-1), get none.
        if (parent.getChildAdapterPosition(view) > 0) {
            rect.set(new Rect(DimenUtil.dpToPx(view.getContext(), 18.0f), 0, 0, 0));
        } else {
            rect.set(new Rect(0, 0, 0, 0));
        }
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        super.onDraw(canvas, recyclerView, state);
        try {
            // The vertical offset of each dot from the child's top, 20 dp in pixels.
            int circleOffset = DimenUtil.dpToPx(recyclerView.getContext(), 20.0f);
            float dimensionPixelSize = recyclerView.getContext().getResources().getDimensionPixelSize(2131165736) * 1.0f;
            this.dotRadius = DimenUtil.dpToPx(recyclerView.getContext(), 4.0f);
            Paint paint = this.linePaint;
            try {
                // Stroke width and dash pattern scale with one dimension resource. For a 2 px
                // dimension: stroke 1 px, dashes 6 px on and 6 px off, and the last segment ends
                // 20 px above the bottom.
                paint.setStrokeWidth(dimensionPixelSize / 2.0f);
                paint.setPathEffect(new DashPathEffect(new float[]{3.0f * dimensionPixelSize, 3.0f * dimensionPixelSize}, 0.0f));
                int childCount = recyclerView.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = recyclerView.getChildAt(i);
                    int position = recyclerView.getChildAdapterPosition(childAt);
                    // A null adapter throws here. The outer catch prints it and skips the rest of
                    // this frame's drawing.
                    int itemCount = recyclerView.getAdapter().getItemCount();
                    // The first item has no timeline segment or dot
                    if (position != 0) {
                        int left = childAt.getLeft();
                        int top = childAt.getTop();
                        float x = left;
                        float circleY = top + circleOffset;
                        float fBottom = childAt.getBottom();
                        this.path.reset();
                        // Starts at the dot instead of the top, so no line shows above the first
                        // dot. If the list has only two items, this case wins over the last-item
                        // case.
                        if (position == 1) {
                            this.path.moveTo(x, circleY);
                            this.path.lineTo(x, fBottom);
                        } else if (position == itemCount - 1) {
                            this.path.moveTo(x, top);
                            this.path.lineTo(x, fBottom - (dimensionPixelSize * 10.0f));
                        } else {
                            this.path.moveTo(x, top);
                            this.path.lineTo(x, fBottom);
                        }
                        // The path is reset for each child and reused, so no segment carries over
                        // between items.
                        canvas.drawPath(this.path, paint);
                        canvas.drawCircle(left, circleY, this.dotRadius, this.dotPaint);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
