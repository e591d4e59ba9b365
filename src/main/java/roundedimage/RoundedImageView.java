package roundedimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image view whose picture is clipped to a rectangle with rounded corners of the radius set. */
public class RoundedImageView extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private float radius;

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the corner radius in pixels (0 for square corners) and redraws. */
    public void setRadus(float radius) {
        this.radius = Math.max(0f, radius);
        invalidate();
    }

    public float getRadus() {
        return radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (radius <= 0f) {
            super.onDraw(canvas);
            return;
        }
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
