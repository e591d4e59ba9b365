/*
 * The index and target are fixed in the constructor, and each click maps index 0, 1 or 2 to the
 * same page number.
 */
package ralrerio.dumbbellapp.homeworkout.ui.fragment.stage;

import android.view.View;

/** Switches the stage pager of a {@link TrainingFragment} to the page of its tab. */
public final class TabClickListener implements View.OnClickListener {
    public final int index;
    /**
     * Typed as Object but cast to TrainingFragment on every click, so any other target type fails
     * with ClassCastException.
     */
    public final Object target;

    public TabClickListener(final int index, final Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        final int index = this.index;
        if (index == 0) {
            ((TrainingFragment) this.target).selectPage(0);
        }
        else if (index == 1) {
            ((TrainingFragment) this.target).selectPage(1);
        }
        else {
            // Any index outside 0 to 2 reaches throw null, which raises NullPointerException.
            if (index != 2) {
                throw null;
            }
            ((TrainingFragment) this.target).selectPage(2);
        }
    }
}
