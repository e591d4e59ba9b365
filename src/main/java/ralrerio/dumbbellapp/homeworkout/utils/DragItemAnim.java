/*
 * Item animator that never runs change animations: changed items are reported finished at once,
 * and change animations are turned off during setup.
 */
package ralrerio.dumbbellapp.homeworkout.utils;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;

public final class DragItemAnim extends RefactoredDefaultItemAnimator {

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromX, int fromY, int toX, int toY) {
        // Marking the old holder finished and returning false tells RecyclerView there is no
        // pending change animation to run.
        this.dispatchChangeFinished(oldHolder, true);
        return false;
    }

    @Override
    protected void onSetup() {
        super.onSetup();
        super.setSupportsChangeAnimations(false);
    }
}
