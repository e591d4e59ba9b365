package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import me.yokeyword.fragmentation.ISupportFragment
import me.yokeyword.fragmentation.TransactionDelegate
import me.yokeyword.fragmentation.queue.Action
import ralrerio.dumbbellapp.homeworkout.R

/**
 * Loads the main tabs' root fragments into the tab container in one transaction, each under its
 * class name as tag; all but the one at [showIndex] start hidden.
 */
class LoadRootsAction(
    private val queue: TransactionDelegate,
    private val manager: FragmentManager,
    private val roots: Array<ISupportFragment>,
    private val showIndex: Int
) : Action() {

    override fun run() {
        val transaction = manager.beginTransaction()
        for (i in roots.indices) {
            val fragment = roots[i] as Fragment
            transaction.add(R.id.tab_container, fragment, fragment.javaClass.name)
            if (i != showIndex) {
                transaction.hide(fragment)
            }
        }
        queue.supportCommit(manager, transaction)
    }
}
