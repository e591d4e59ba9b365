/*
 * When its HintPopup is dismissed, runs the popup's stored popupState action; a null action makes
 * the dismissal a no-op.
 */
package app.workout.ui3;

import android.widget.PopupWindow;

import app.ui.listeners.ActionRunnable;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {

    public final HintPopup popup;

    public PopupDismissListener(HintPopup hintPopup) {
        this.popup = hintPopup;
    }

    @Override
    public final void onDismiss() {
        ActionRunnable actionRunnable = this.popup.popupState;
        if (actionRunnable != null) {
            actionRunnable.invoke();
        }
    }
}
