/*
 * Disposable that releases its overlay view, passes it to j0_2.b with null, then removes it from
 * its window manager immediately.
 */
package app.window;

import androidx.lifecycle.j0_2;

import app.runtime.Disposable;

public final class ViewRemover implements Disposable {

    public final OverlayView view;

    public ViewRemover(OverlayView view) {
        this.view = view;
    }

    @Override
    public final void dispose() {
        OverlayView view = this.view;
        view.release();
        j0_2.b(view, null);
        view.windowManager.removeViewImmediate(view);
    }
}
