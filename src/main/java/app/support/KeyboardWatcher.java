/*
 * Holds the state that KeyboardLayoutListener reads and updates: the root view, the last height
 * and an optional callback.
 */
package app.support;

import android.view.View;

public final class KeyboardWatcher {

    public int lastHeight;
    public KeyboardCallback callback;

    public interface KeyboardCallback {
        void onKeyboardShown();
        void onKeyboardHidden();
    }

    public View rootView;
}
