/*
 * Runnable that smoothly scrolls a RecyclerView to a stored position. Any failure is printed, not
 * thrown.
 */
package app.ui.listeners;

import androidx.recyclerview.widget.RecyclerView;

import ralrerio.dumbbellapp.homeworkout.ui.activity.AdjustPreviewActivity;

public final class ScrollToPositionTask implements Runnable {
    public final RecyclerView recyclerView;
    public final int position;
    public ScrollToPositionTask(RecyclerView rv, int pos) {
        this.recyclerView = rv;
        this.position = pos;
    }
    @Override
    public void run() {
        RecyclerView rv = recyclerView;
        int pos = position;
        AdjustPreviewActivity.Companion companion = AdjustPreviewActivity.Companion;
        try {
            // Wrapped in try, so a failing scroll does not throw out of run on the thread
            // executing this task.
            rv.smoothScrollToPosition(pos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
