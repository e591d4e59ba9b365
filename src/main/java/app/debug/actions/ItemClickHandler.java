/*
 * Fills two roles using the same pair of fields. As a list click listener, owner is the debug
 * action detail activity and items is its list of video URLs. As a task continuation, owner is the
 * remote-config cache client and items is the container to cache.
 */
package app.debug.actions;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.b_2;

import com.google.firebase.remoteconfig.internal.ConfigCacheClient;

import ralrerio.dumbbellapp.homeworkout.debug.DebugActionDetailActivity;

import java.util.ArrayList;

import kotlin.reflect.KProperty;

public final class ItemClickHandler implements BaseQuickAdapter.OnItemClickListener, SuccessContinuation {
    public final Object owner;
    public final Object items;

    public ItemClickHandler(final Object owner, final Object items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        KProperty[] properties = DebugActionDetailActivity.bindingProperties;
        // The clicked position indexes straight into the URL list, so the adapter rows must line
        // up with that list one to one.
        String videoUrl = (String) ((ArrayList) items).get(position);
        ((DebugActionDetailActivity) owner).downloadVideo(videoUrl);
    }

    @Override
    public Task then(Object o) {
        final ConfigCacheClient holder = (ConfigCacheClient)owner;
        final b_2 container = (b_2)items;

        // Stores the completed task while holding the client's own monitor, so other code that
        // synchronizes on the client sees either the old task or the new one.
        synchronized(holder) {
            holder.cachedContainerTask = Tasks.forResult(container);
        }
        // Returns a second completed task that holds the same container, separate from the stored
        // one.
        return Tasks.forResult(container);
    }

}
