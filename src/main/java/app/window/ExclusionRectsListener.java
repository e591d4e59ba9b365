/*
 * Replaces the view's system gesture exclusion rectangles with one rectangle spanning from the
 * origin to the given width and height.
 */
package app.window;

import android.view.View;

import kotlin.collections.CollectionsKt;

import android.graphics.Rect;

import org.jetbrains.annotations.NotNull;

public final class ExclusionRectsListener extends BaseWindowListener {

    @Override
    public final void applyExclusion(@NotNull View view, int width, int height) {
        view.setSystemGestureExclusionRects(CollectionsKt.mutableListOf(new Rect[]{new Rect(0, 0, width, height)}));
    }
}
