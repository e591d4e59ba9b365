/*
 * One object serves three callback interfaces, and each reads the single target field as a
 * different type. Load-more requests treat it as a StepDetailActivity, and the snapshot callback
 * treats it as a storage task. The analytics event only null-checks its listener.
 */
package app.media.compat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.gms.tasks.OnCanceledListener;

import ralrerio.dumbbellapp.homeworkout.ui.activity.StepDetailActivity;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class LoadMoreCallback implements ListenerSet.Event, BaseQuickAdapter.RequestLoadMoreListener,
        com.google.firebase.storage.u_2.a_2 {
    /**
     * Set once by either constructor. A target of the wrong type for the callback in use fails
     * with ClassCastException when that callback runs.
     */
    public final Object target;

    /**
     * Only target is kept; eventInfo and timestamp are not stored.
     */
    public LoadMoreCallback(AnalyticsListener.EventTime eventInfo, Object target, long timestamp) {
        this.target = target;
    }

    public LoadMoreCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onLoadMoreRequested() {
        ((StepDetailActivity) this.target).loadMore();
    }

    @Override
    public void e(Object listenerObject, Object snapshotObject) {
        OnCanceledListener onCanceledListener = (OnCanceledListener) listenerObject;
        com.google.firebase.storage.r_2.a_2 snapshot = (com.google.firebase.storage.r_2.a_2) snapshotObject;
        com.google.firebase.storage.r_2 task = (com.google.firebase.storage.r_2) this.target;
        task.getClass();
        com.google.firebase.storage.s_2.c.a(task);
        onCanceledListener.onCanceled();
    }

    @Override
    public void invoke(Object listener) {
        ((AnalyticsListener) listener).getClass();
    }
}
