// Stand-in for Fragmentation (me.yokeyword.fragmentation), not served by Maven Central: the queued
// action of TransactionDelegate that loads a root fragment into a container (the library builds it
// as an anonymous Action when a root fragment is loaded).
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import me.yokeyword.fragmentation.queue.Action;

public class LoadRootAction extends Action {
    private final TransactionDelegate transactionDelegate;
    private final int containerId;
    private final Fragment toFragment;
    private final boolean allowAnimation;

    public LoadRootAction(TransactionDelegate transactionDelegate, int containerId, Fragment toFragment,
                          FragmentManager fragmentManager, boolean allowAnimation) {
        this.transactionDelegate = transactionDelegate;
        this.containerId = containerId;
        this.toFragment = toFragment;
        this.fragmentManager = fragmentManager;
        this.allowAnimation = allowAnimation;
    }

    /** Adds the fragment as the container's root (not on the back stack), unless it is there already. */
    @Override
    public void run() {
        if (fragmentManager.isDestroyed()
                || fragmentManager.findFragmentByTag(toFragment.getClass().getName()) != null) {
            return;
        }
        SupportHelper.start(fragmentManager, containerId, null, toFragment, null, false);
    }
}
