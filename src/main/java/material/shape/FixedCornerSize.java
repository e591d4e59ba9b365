/*
 * A CornerSize that reports one fixed radius for any shape bounds and compares by that radius.
 */
package material.shape;

import com.google.android.material.shape.CornerSize;

import android.graphics.RectF;

import java.util.Arrays;

public final class FixedCornerSize implements CornerSize {
    public final float cornerSize;

    public FixedCornerSize(float cornerSize) {
        this.cornerSize = cornerSize;
    }

    @Override
    public final float getCornerSize(RectF bounds) {
        // The bounds are ignored, so a 24f corner stays 24 on a small or large rectangle.
        return this.cornerSize;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FixedCornerSize)) {
            return false;
        }
        float f = ((FixedCornerSize) obj).cornerSize;
        if (this.cornerSize == f) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash comes only from the radius, the one field equals compares.
        return Arrays.hashCode(new Object[]{Float.valueOf(this.cornerSize)});
    }
}
