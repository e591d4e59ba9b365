/*
 * Sets an animated image drawable to play once, without repeating.
 */
package app.display;

import android.graphics.drawable.AnimatedImageDrawable;

public final class AnimatedDrawableHelper {
    public static void setPlayOnce(AnimatedImageDrawable animatedImageDrawable) {
        animatedImageDrawable.setRepeatCount(0);
    }
}
