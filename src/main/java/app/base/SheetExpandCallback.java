/*
 * Keeps a bottom sheet from being left partway open: as soon as the user starts dragging it, the
 * callback sets it back to fully expanded.
 */
package app.base;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SheetExpandCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final BottomSheetBehavior<View> sheet;

    public SheetExpandCallback(BottomSheetBehavior<View> sheet) {
        this.sheet = sheet;
    }

    /**
     * Slide offsets are ignored; only the change into the dragging state triggers anything.
     */
    @Override
    public final void onSlide(View bottomSheet, float slideOffset) {
    }

    @Override
    public final void onStateChanged(View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {

            sheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
