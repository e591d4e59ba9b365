// Stand-in for Fragmentation (me.yokeyword.fragmentation), not served by Maven Central: one fragment
// transaction waiting in a TransactionDelegate's queue.
package me.yokeyword.fragmentation.queue;

import androidx.fragment.app.FragmentManager;

public abstract class Action {
    /** The manager the action works on, set when it is queued. */
    public FragmentManager fragmentManager;

    public abstract void run();
}
