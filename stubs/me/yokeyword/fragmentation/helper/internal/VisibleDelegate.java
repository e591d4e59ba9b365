// Stand-in for Fragmentation's VisibleDelegate (me.yokeyword.fragmentation), not served by Maven
// Central: the part of a SupportFragment's delegate that tells the fragment when it becomes visible.
package me.yokeyword.fragmentation.helper.internal;

import android.os.Handler;

import androidx.fragment.app.Fragment;

public class VisibleDelegate {
    /** The fragment whose visibility is dispatched. */
    public final Fragment fragment;
    /** Whether a visibility change is still to be dispatched. */
    public boolean needDispatch = true;
    /** Posts the deferred dispatches; created by the caller on first use. */
    public Handler handler;

    public VisibleDelegate(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Tells the fragment (and its visible children) that it became visible or invisible; the
     * fragment's own delegate hands the call on to the fragment.
     */
    public void dispatchSupportVisible(boolean visible) {
        needDispatch = false;
    }
}
