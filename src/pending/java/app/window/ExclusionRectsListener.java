package app.window;

import app.lists.ListFactory;

import android.graphics.Rect;

import org.jetbrains.annotations.NotNull;

public final class ExclusionRectsListener extends BaseWindowListener {

    @Override
    public final void applyExclusion(@NotNull OverlayView view, int width, int height) {
        view.setSystemGestureExclusionRects(ListFactory.of(new Rect[]{new Rect(0, 0, width, height)}));
    }
}
