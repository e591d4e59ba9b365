/*
 * Click listener whose kind picks the action on its stored target. Kind 0 treats the target as a
 * ConfirmDialog and dismisses its dialog if showing; kind 1 treats it as a MyDailySettingActivity
 * and saves its settings; other kinds do nothing. A target of the wrong type for its kind throws
 * ClassCastException on click.
 */
package app.settings;

import android.view.View;

import app.workout.db.StatementWrapper;

import ralrerio.dumbbellapp.homeworkout.ui.activity.MyDailySettingActivity;

public final class DispatchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DispatchClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                ConfirmDialog holder = (ConfirmDialog) target;
                StatementWrapper listener = holder.listener;
                androidx.appcompat.app.AppCompatDialog dialog = holder.dialog;
                // A null dialog is skipped, so the click then has no effect.
                if (dialog != null) {
                    // Any exception from isShowing or dismiss is printed, not rethrown, so the
                    // click never crashes here.
                    try {
                        boolean showing = dialog.isShowing();
                        if (showing) {
                            dialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 1:
                ((MyDailySettingActivity) target).saveSettings();
                break;
            default:
                // R8 had merged in the settings-row click of ExoPlayer's own player control view,
                // which the library keeps in its copy; the app creates no other kind.
                break;
        }
    }
}
