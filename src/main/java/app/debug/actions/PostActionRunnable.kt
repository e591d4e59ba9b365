/*
 * Runs one of two deferred actions by kind. Kind 0 shows a toast on the debug activity. Any other
 * kind opens the instruction screen's popup and posts a ShowPopupRunnable to a view inside it,
 * passing three resource ids and three handler objects built up front.
 */
package app.debug.actions

import android.view.View
import android.widget.Toast
import app.dispatch.ActionSwitch
import app.dispatch.EnumValueSupplier
import app.dispatch.ListSupplier
import app.params.decodeString
import app.ui.listeners.ShowPopupRunnable
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutInstructionActivity

class PostActionRunnable(
    private val ref: Any,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                Toast.makeText(ref as ralrerio.dumbbellapp.homeworkout.debug.DebugActivityNew, decodeString("", ""), Toast.LENGTH_SHORT).show()
            }
            else -> {
                val instruction = ref as MyWorkoutInstructionActivity
                val firstAction = EnumValueSupplier(1)
                val secondAction = ListSupplier(2)
                val thirdAction = ActionSwitch(instruction, 4)
                // A popup is never shown on a finishing or destroyed activity.
                if (!instruction.isFinishing && !instruction.isDestroyed) {
                    // The popup is created only when it does not yet exist and reused after that;
                    // the null check below covers the case where it is still null.
                    if (instruction.popup == null) {
                        instruction.createPopup()
                    }
                    val popup = instruction.popup
                    if (popup != null) {
                        popup.show()
                        val view: View = popup.popupWindow.contentView.findViewById(2131363322)
                        // Posting to the view runs ShowPopupRunnable on a later pass of the UI
                        // thread, after popup.show() has returned.
                        view.post(
                            ShowPopupRunnable(
                                view, instruction, popup,
                                2131952050, 2131952000, 2131952803,
                                firstAction, secondAction, thirdAction
                            )
                        )
                    }
                }
            }
        }
    }
}
