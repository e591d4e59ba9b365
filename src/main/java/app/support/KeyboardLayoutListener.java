/*
 * Reports keyboard changes to a KeyboardWatcher's callback by comparing the visible frame height
 * of the root view with the height from the last accepted layout.
 */
package app.support;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final KeyboardWatcher holder;

    public KeyboardLayoutListener(KeyboardWatcher watcher) {
        holder = watcher;
    }

    @Override
    public final void onGlobalLayout() {
        Rect r = new Rect();
        holder.rootView.getWindowVisibleDisplayFrame(r);
        int height = r.height();
        System.out.println("" + height);
        // A lastHeight of 0 means there is no baseline yet, so the first layout only records one.
        if (holder.lastHeight == 0) {
            holder.lastHeight = height;
            return;
        }
        if (holder.lastHeight == height) {
            return;
        }
        // Only changes of more than 200 pixels move the baseline, so smaller changes keep being
        // measured against the old height. For example, going from 1800 to 1000 is a gap of 800,
        // which calls onKeyboardHidden and stores 1000 as the new baseline.
        int heightGap = holder.lastHeight - height;
        if (heightGap > 200) { // keyboard shows
            if (holder.callback != null) {
                holder.callback.onKeyboardHidden();
            }
            holder.lastHeight = height;
            return;
        }

        heightGap = height - holder.lastHeight;
        if (heightGap > 200) { // keyboard hides
            if (holder.callback != null) {
                holder.callback.onKeyboardShown();
            }
            holder.lastHeight = height;
        }
    }
}
