// Stand-in for Fragmentation (me.yokeyword.fragmentation), not served by Maven Central: the helper
// a SupportActivity hands its work to; it holds the activity's fragment transaction queue.
package me.yokeyword.fragmentation;

public class SupportActivityDelegate {
    private final TransactionDelegate transactionDelegate = new TransactionDelegate();

    /** Runs the activity's queued fragment transactions, one after another. */
    public TransactionDelegate getTransactionDelegate() {
        return transactionDelegate;
    }
}
