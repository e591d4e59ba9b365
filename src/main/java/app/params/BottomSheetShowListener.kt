/*
 * Runs when a bottom sheet dialog appears: it finds the sheet view by resource id, makes its
 * background transparent, sets its behavior to state 3 and stops the user from dragging it.
 */
package app.params

import android.content.DialogInterface
import android.graphics.Color
import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetShowListener(private val owner: DialogSheetFragment) : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface) {
        // The cast throws ClassCastException if the listener is set on a dialog that is not a
        // BottomSheetDialog.
        val bottomSheetDialog = dialog as BottomSheetDialog
        val window = bottomSheetDialog.window

        // If the view is not in the dialog, the method returns and the sheet keeps its default
        // look and behavior.
        val bottomSheet = bottomSheetDialog.findViewById<View>(2131362409)
            ?: return

        bottomSheet.setBackgroundColor(Color.TRANSPARENT)
        BottomSheetBehavior.from(bottomSheet).apply {
            setState(3)
            isDraggable = false
        }
    }
}
