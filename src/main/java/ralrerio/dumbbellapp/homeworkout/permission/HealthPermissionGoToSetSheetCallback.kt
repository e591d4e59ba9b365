/*
 * Keeps a bottom sheet from being dragged closed. When a drag starts, it puts the owning behavior
 * back into the expanded state. onSlide does nothing.
 */
package ralrerio.dumbbellapp.homeworkout.permission

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class HealthPermissionGoToSetSheetCallback(private val behavior: BottomSheetBehavior<*>) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {

    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

}
