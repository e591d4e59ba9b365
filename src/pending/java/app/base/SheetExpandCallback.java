package app.base;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SheetExpandCallback extends BottomSheetBehavior.d_2 {
    public final BottomSheetBehavior<View> sheet;

    public SheetExpandCallback(BottomSheetBehavior<View> sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void b(View bottomSheet) {
    }

    @Override
    public final void c(int newState, View bottomSheet) {
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {

            sheet.M(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
