package material.shape;

import Fb.c_2;

import android.graphics.RectF;

import java.util.Arrays;

public final class OffsetCornerSize implements c_2 {

    public final c_2 corner;
    public final float offset;

    public OffsetCornerSize(float offset, c_2 corner) {
        while (corner instanceof OffsetCornerSize) {
            OffsetCornerSize offsetCornerSize = (OffsetCornerSize) corner;
            corner = offsetCornerSize.corner;
            offset += offsetCornerSize.offset;
        }
        this.corner = corner;
        this.offset = offset;
    }

    @Override
    public final float a(RectF bounds) {
        return Math.max(0.0f, this.corner.a(bounds) + this.offset);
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
        c_2 cornerSize = offsetCornerSize.corner;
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
