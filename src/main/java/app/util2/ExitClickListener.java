/*
 * Dialog click handler that closes the splash activity. If the debug flag for opening the memory
 * dialog is set, it first resets that flag to false, so the flag is cleared before the activity
 * finishes.
 */
package app.util2;

import android.content.DialogInterface;

import ralrerio.dumbbellapp.homeworkout.ui.SplashActivity;

import app.debugmenu.DebugPrefs;

import kotlin.reflect.KProperty;

public final class ExitClickListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    public ExitClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DebugPrefs debugPrefs = DebugPrefs.INSTANCE;
        // The flag is written only when it is currently true, which avoids a preference write on
        // every exit.
        if (debugPrefs.getDebugOpenMemoryDialog()) {
            debugPrefs.setDebugOpenMemoryDialog(false);
        }
        this.activity.finish();
    }
}
