package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import me.yokeyword.fragmentation.ISupportFragment
import me.yokeyword.fragmentation.TransactionDelegate
import me.yokeyword.fragmentation.queue.Action

/**
 * Shows [showFragment] and hides [hideFragment]; without a fragment to hide, hides every other
 * fragment of the manager.
 */
class ShowHideAction(
    private val queue: TransactionDelegate,
    private val manager: FragmentManager,
    private val showFragment: ISupportFragment,
    private val hideFragment: ISupportFragment?
) : Action() {

    override fun run() {
        if (showFragment === hideFragment) {
            return
        }
        val shown = showFragment as Fragment
        val transaction = manager.beginTransaction().show(shown)
        if (hideFragment == null) {
            for (fragment in manager.fragments) {
                if (fragment !== shown) {
                    transaction.hide(fragment)
                }
            }
        } else {
            transaction.hide(hideFragment as Fragment)
        }
        queue.supportCommit(manager, transaction)
    }
}
