/*
 * Static wrappers for two graphics calls: filling a canvas with color 0, which is fully
 * transparent, under a given blend mode, and setting a render node's vertical scale.
 */
package app.dispatch;

import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.graphics.RenderNode;

public final class RenderUtils {
    public static void drawBlendMode(Canvas canvas, BlendMode blendMode) {
        canvas.drawColor(0, blendMode);
    }

    public static void scaleY(RenderNode renderNode, float f) {
        renderNode.setScaleY(f);
    }
}
