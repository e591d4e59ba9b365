/*
 * A CornerSize that adds a fixed offset to another CornerSize and clamps the sum at zero. Nested
 * offsets are merged at construction, so each instance wraps a corner that is not itself an
 * OffsetCornerSize, and equals compares the inner corner and the summed offset.
 */
package material.shape;

import com.google.android.material.shape.CornerSize;

import android.graphics.RectF;

import java.util.Arrays;

public final class OffsetCornerSize implements CornerSize {

    public final CornerSize corner;
    public final float offset;

    public OffsetCornerSize(float offset, CornerSize corner) {
        // Unwraps nested layers and sums their offsets: offset 2 around (offset 3 around a 10f
        // corner) becomes offset 5 around the 10f corner.
        while (corner instanceof OffsetCornerSize) {
            OffsetCornerSize offsetCornerSize = (OffsetCornerSize) corner;
            corner = offsetCornerSize.corner;
            offset += offsetCornerSize.offset;
        }
        this.corner = corner;
        this.offset = offset;
    }

    @Override
    public final float getCornerSize(RectF bounds) {
        // Negative results are clamped: an inner size of 4 with offset -6 gives 0, not -2.
        return Math.max(0.0f, this.corner.getCornerSize(bounds) + this.offset);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OffsetCornerSize)) {
            return false;
        }
        OffsetCornerSize offsetCornerSize = (OffsetCornerSize) obj;
        CornerSize cornerSize = offsetCornerSize.corner;
        if (this.corner.equals(cornerSize) && offset == offsetCornerSize.offset) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{corner, Float.valueOf(offset)});
    }
}
