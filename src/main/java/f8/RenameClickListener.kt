package f8

import android.view.View
import android.widget.PopupWindow
import c8.TrainingEditAction

/** "Rename" in the plan row's popup: closes the popup and asks for the new name. */
class RenameClickListener(
    private val popupWindow: PopupWindow,
    private val editAction: TrainingEditAction
) : View.OnClickListener {
    override fun onClick(v: View?) {
        popupWindow.dismiss()
        editAction.rename()
    }
}
