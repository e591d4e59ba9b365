/*
 * Image span that centers its drawable vertically on the text line. getSize reports the drawable's
 * right bound as the width. When it is given font metrics, it rewrites them so the line spans
 * exactly the drawable's height around the text's center. draw keeps only a weak reference to the
 * drawable and fetches it again from getDrawable whenever that reference is empty or cleared.
 */
package app.workout.ui3;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

public final class WeakDrawableImageSpan extends ImageSpan {

    /**
     * Weak, so the span does not keep the drawable alive; a cleared reference simply triggers
     * another getDrawable call.
     */
    public WeakReference<Drawable> cachedDrawable;

    public WeakDrawableImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        WeakReference<Drawable> weakReference = this.cachedDrawable;
        Drawable drawable = weakReference != null ? weakReference.get() : null;
        if (drawable == null) {
            drawable = getDrawable();
            this.cachedDrawable = new WeakReference<>(drawable);
        }
        canvas.save();
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        int descent = fontMetricsInt.descent;
        // Centers the drawable vertically on the text line.
        float height = ((y + descent) - ((descent - fontMetricsInt.ascent) / 2)) - ((drawable.getBounds().bottom - drawable.getBounds().top) / 2);
        // Example: y=100, ascent=-40, descent=10 and a drawable 20 tall give 110 - 25 - 10 = 75,
        // so the drawable spans 75 to 95, centered on the text midpoint 85.
        canvas.translate(x, height);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        // Reads getDrawable directly instead of the weak cache. It returns bounds.right as the
        // width, which equals the drawable's width when its left bound is 0.
        Rect bounds = getDrawable().getBounds();
        if (fontMetricsInt != null) {
            Paint.FontMetricsInt paintMetrics = paint.getFontMetricsInt();
            int descent = paintMetrics.descent;
            int ascent = paintMetrics.ascent;
            int drawableHeight = bounds.bottom - bounds.top;
            // Example: ascent=-40, descent=10 and a drawable 30 tall give center -15 and half 15,
            // so top and ascent become -30 and descent and bottom become 0.
            int center = ((descent - ascent) / 2) + ascent;
            int halfHeight = drawableHeight / 2;
            int newTop = center - halfHeight;
            fontMetricsInt.top = newTop;
            fontMetricsInt.ascent = newTop;
            int newBottom = center + halfHeight;
            fontMetricsInt.descent = newBottom;
            fontMetricsInt.bottom = newBottom;
        }
        return bounds.right;
    }
}
