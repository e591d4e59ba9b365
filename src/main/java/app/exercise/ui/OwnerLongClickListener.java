/*
 * A long press opens the owning fragment's speed dialog, and returning true consumes the press so
 * no click follows.
 */
package app.exercise.ui;

import android.view.View;


public final class OwnerLongClickListener implements View.OnLongClickListener {
    public final MyDoActionFragment fragment;

    public OwnerLongClickListener(MyDoActionFragment myDoActionFragment) {
        this.fragment = myDoActionFragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.fragment.showSpeedDialog();
        return true;
    }
}
