// Stand-in for Fragmentation (me.yokeyword.fragmentation), not served by Maven Central: the queue
// of fragment transactions. Actions run on the main thread in the order they were queued.
package me.yokeyword.fragmentation;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayDeque;

import me.yokeyword.fragmentation.queue.Action;

public class TransactionDelegate {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ArrayDeque<Action> queue = new ArrayDeque<>();

    /** Queues action for fragmentManager; it runs on the main thread after those queued before it. */
    public void enqueue(FragmentManager fragmentManager, final Action action) {
        if (fragmentManager == null) {
            return;
        }
        action.fragmentManager = fragmentManager;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                queue.add(action);
                if (queue.size() == 1) {
                    runQueued();
                }
            }
        });
    }

    private void runQueued() {
        while (!queue.isEmpty()) {
            Action action = queue.peek();
            try {
                action.run();
            } finally {
                queue.poll();
            }
        }
    }

    /** Commits a transaction that a queued action built, also after the state was saved. */
    public void supportCommit(FragmentManager fragmentManager, FragmentTransaction transaction) {
        if (fragmentManager.isDestroyed()) {
            return;
        }
        transaction.commitAllowingStateLoss();
    }
}
