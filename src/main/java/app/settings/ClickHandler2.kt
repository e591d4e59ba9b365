/*
 * Dispatches a click by kind: kind 0 starts a user-data sync for the activity held by the
 * SyncStatusView passed in the adapter slot, and any other kind opens the instruction editor for
 * the given view holder and MyInstructionEditAdapter.
 */
package app.settings

import android.view.View
import app.account.SyncResultListener
import app.sync2.SyncManager
import com.zaldadex.workout.instruction.adapter.InstructionViewHolder
import ralrerio.dumbbellapp.homeworkout.ui.adapter.MyInstructionEditAdapter

class ClickHandler2(
    val type: Int,
    val holder: Any,
    val adapter: Any,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val activity = (adapter as SyncStatusView).mActivity

                // A new SyncResultListener is made on every tap.
                SyncManager.syncUserData(activity, SyncResultListener())
            }
            else -> {
                val instructionViewHolder = holder as InstructionViewHolder

                MyInstructionEditAdapter.openInstructionEditor(instructionViewHolder, adapter as MyInstructionEditAdapter)
            }
        }
    }
}
