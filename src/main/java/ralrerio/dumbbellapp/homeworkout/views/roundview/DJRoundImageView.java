/*
 * Draws an image clipped to a rounded rectangle whose corner radii come from XML attributes or, in
 * half-round mode, from the view's height. The radius fields feed updateCornerRadii, which fills
 * the eight-value array that the drawing passes turn into a clip path each frame. In half-round
 * mode each layout pass resets the radius to half the height, so layout must run before that shape
 * appears.
 */
package ralrerio.dumbbellapp.homeworkout.views.roundview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.attrs.AttrIds;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DJRoundImageView extends AppCompatImageView {
    /**
     * Reused by each drawing pass to avoid allocating, and reset before every use.
     */
    public final Path path = new Path();
    public final RectF rect = new RectF();
    /**
     * Pairs of x and y radii in the order top-left, top-right, bottom-right, bottom-left, as
     * Path.addRoundRect expects; all zero gives square corners.
     */
    public final float[] cornerRadii = new float[8];
    public boolean halfRoundCorner;
    /**
     * Public and settable directly; a changed radius only reaches the clip after updateCornerRadii
     * runs.
     */
    public float cornerRadius;
    public float topLeftRadius;
    public float topRightRadius;
    public float bottomLeftRadius;
    public float bottomRightRadius;

    @Override
    public final void draw(Canvas canvas) {
        // Saving first and restoring to that count afterwards keeps the clip from affecting
        // whatever is drawn on this canvas next.
        int save = canvas.save();
        Path roundPath = this.path;
        roundPath.reset();
        this.rect.set(0.0F, 0.0F, canvas.getWidth(), canvas.getHeight());
        roundPath.addRoundRect(this.rect, this.cornerRadii, Path.Direction.CW);
        canvas.clipPath(roundPath);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int save = canvas.save();
        Path roundPath = this.path;
        roundPath.reset();
        this.rect.set(0.0F, 0.0F, canvas.getWidth(), canvas.getHeight());
        roundPath.addRoundRect(this.rect, this.cornerRadii, Path.Direction.CW);
        canvas.clipPath(roundPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (this.halfRoundCorner) {
            // With a height of 48px the radius is 24px, giving fully round ends; zeroing the
            // per-corner radii makes updateCornerRadii use this single value.
            this.cornerRadius = getHeight() / 2.0f;
            this.topLeftRadius = 0.0f;
            this.topRightRadius = 0.0f;
            this.bottomLeftRadius = 0.0f;
            this.bottomRightRadius = 0.0f;
            updateCornerRadii();
            // Schedules a redraw so the clip picks up the new radii.
            postInvalidate();
        }
    }

    public DJRoundImageView(Context context) {
        // Mask 2 makes the attribute set null, so construction stops before reading attributes and
        // all radii stay zero.
        this(context, null, 2, null);
    }

    public DJRoundImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        if (attributeSet == null) {
            return;
        }
        // Attribute values are read by index into AttrIds.attrIdsA; missing ones default to zero
        // or false.
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, AttrIds.attrIdsA);
        this.cornerRadius = obtainStyledAttributes.getDimension(3, 0.0f);
        // Half-round mode only requests a layout here; its radius is applied in onLayout, which
        // then discards the corner values read below.
        setHalfRoundCorner(obtainStyledAttributes.getBoolean(2, false));
        this.topLeftRadius = obtainStyledAttributes.getDimension(4, 0.0f);
        this.topRightRadius = obtainStyledAttributes.getDimension(5, 0.0f);
        this.bottomLeftRadius = obtainStyledAttributes.getDimension(0, 0.0f);
        this.bottomRightRadius = obtainStyledAttributes.getDimension(1, 0.0f);
        updateCornerRadii();
        // Recycling returns the TypedArray for reuse, so it must come after every read.
        obtainStyledAttributes.recycle();
    }

    // Default-argument constructor: bit 2 of the mask means the attribute set takes its default.
    public DJRoundImageView(Context context, AttributeSet attributeSet, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet);
    }

    // Per-corner radii win over the single corner radius when any of them is set.
    public final void updateCornerRadii() {
        // Example: a top-left radius of 8 with the others 0 rounds only the top-left corner, and
        // cornerRadius is ignored.
        if (this.topLeftRadius > 0.0f || this.topRightRadius > 0.0f || this.bottomRightRadius > 0.0f || this.bottomLeftRadius > 0.0f) {
            float[] radii = this.cornerRadii;
            float topLeft = this.topLeftRadius;
            radii[0] = topLeft;
            radii[1] = topLeft;
            float topRight = this.topRightRadius;
            float[] cornerRadii = this.cornerRadii;
            cornerRadii[2] = topRight;
            cornerRadii[3] = topRight;
            cornerRadii[4] = this.bottomRightRadius;
            cornerRadii[5] = this.bottomRightRadius;
            cornerRadii[6] = this.bottomLeftRadius;
            cornerRadii[7] = this.bottomLeftRadius;
            return;
        }
        float[] radii = this.cornerRadii;
        float radius = this.cornerRadius;
        radii[0] = radius;
        radii[1] = radius;
        radii[2] = radius;
        radii[3] = radius;
        radii[4] = radius;
        radii[5] = radius;
        radii[6] = radius;
        radii[7] = radius;
    }

    public final float getCornerRadius() {
        return this.cornerRadius;
    }

    public final void setHalfRoundCorner(boolean halfRoundCorner) {
        this.halfRoundCorner = halfRoundCorner;
        requestLayout();
    }

    public final boolean getHalfRoundCorner() {
        return this.halfRoundCorner;
    }

    public final float getTopLeftRadius() {
        return this.topLeftRadius;
    }

    public final float getTopRightRadius() {
        return this.topRightRadius;
    }

    public final float getBottomLeftRadius() {
        return this.bottomLeftRadius;
    }

    public final float getBottomRightRadius() {
        return this.bottomRightRadius;
    }
}
