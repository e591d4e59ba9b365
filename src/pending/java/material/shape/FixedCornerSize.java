package material.shape;

import Fb.c_2;

import android.graphics.RectF;

import java.util.Arrays;

public final class FixedCornerSize implements c_2 {
    public final float cornerSize;

    public FixedCornerSize(float cornerSize) {
        this.cornerSize = cornerSize;
    }

    @Override
    public final float a(RectF bounds) {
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
        return Arrays.hashCode(new Object[]{Float.valueOf(this.cornerSize)});
    }
}
