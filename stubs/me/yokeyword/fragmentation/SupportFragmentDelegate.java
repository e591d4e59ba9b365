// Stand-in for Fragmentation (me.yokeyword.fragmentation), not served by Maven Central: the helper
// a SupportFragment hands its work to; it holds the fragment and its transaction queue.
package me.yokeyword.fragmentation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import me.yokeyword.fragmentation.helper.internal.VisibleDelegate;

public class SupportFragmentDelegate {
    static final String STATE_SAVE_IS_HIDDEN = "fragmentation_state_save_status";
    static final String STATE_SAVE_CONTAINER_ID = "fragmentation_arg_container";

    /** The fragment this delegate works for. */
    public final Fragment fragment;
    /** Runs the fragment transactions queued by the fragment, one after another. */
    public final TransactionDelegate transactionQueue;

    public SupportFragmentDelegate(ISupportFragment supportFragment) {
        this.fragment = (Fragment) supportFragment;
        this.transactionQueue = new TransactionDelegate();
    }

    /** Saves whether the fragment is hidden and the container it is shown in. */
    public void saveState(Bundle outState) {
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, fragment.isHidden());
        outState.putInt(STATE_SAVE_CONTAINER_ID, fragment.getId());
    }

    private VisibleDelegate visibleDelegate;

    /** The helper that dispatches the fragment's visibility (onSupportVisible/onSupportInvisible). */
    public VisibleDelegate getVisibleDelegate() {
        if (visibleDelegate == null) {
            visibleDelegate = new VisibleDelegate(fragment) {
                @Override
                public void dispatchSupportVisible(boolean visible) {
                    super.dispatchSupportVisible(visible);
                    if (fragment instanceof SupportFragment) {
                        ((SupportFragment) fragment).dispatchSupportVisible(visible);
                    }
                }
            };
        }
        return visibleDelegate;
    }
}
