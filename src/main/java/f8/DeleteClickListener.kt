package f8

import android.view.View
import android.widget.PopupWindow
import c8.TrainingEditAction

/** "Delete" in the plan row's popup: closes the popup and deletes the plan. */
class DeleteClickListener(
    private val popupWindow: PopupWindow,
    private val editAction: TrainingEditAction
) : View.OnClickListener {
    override fun onClick(v: View?) {
        popupWindow.dismiss()
        editAction.delete()
    }
}
