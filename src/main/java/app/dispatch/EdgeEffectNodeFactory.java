/*
 * Creates a new RenderNode on each call; the string is only the node's debug name.
 */
package app.dispatch;

import android.graphics.RenderNode;

public final class EdgeEffectNodeFactory {
    public static RenderNode createOverscrollNode() {
        return new RenderNode("AndroidEdgeEffectOverscrollEffect");
    }
}
