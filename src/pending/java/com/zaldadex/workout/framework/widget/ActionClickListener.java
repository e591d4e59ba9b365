/*
 * Sends clicks to a WorkoutSettingDialogFragment by action code. The fragment uses code 0 for its
 * mask view and code 1 for its Done button.
 */
package com.zaldadex.workout.framework.widget;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Action code; the cast of owner below assumes it is a WorkoutSettingDialogFragment for both
     * handled codes.
     */
    public final int action;
    public final Object owner;

    public ActionClickListener(int action, Object owner) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            // Codes 0 and 1 have the same effect. Any other code throws a NullPointerException on
            // the first click.
            case 0: {
                ((WorkoutSettingDialogFragment) owner).closeWithAnimation();
                break;
            }
            case 1: {
                ((WorkoutSettingDialogFragment) owner).closeWithAnimation();
                break;
            }
            default: {
                throw null;
            }
        }
    }
}
