/*
 * A dialog click listener that restarts the app from the debug activity. It finishes the
 * activities in ActivityStack, starts the splash intent with a boolean extra set to true, and then
 * kills its own process. Any exception on the way is printed and the click simply returns.
 */
package app.debug.actions;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import app.activity.tracker.ActivityStack;
import app.params.PushMessageUtilsKt;
import app.router.RouterHolder;

import ralrerio.dumbbellapp.homeworkout.debug.DebugActivity;

public final class RestartAppListener implements DialogInterface.OnClickListener {
    public final DebugActivity activity;

    public RestartAppListener(final DebugActivity activity) {
        this.activity = activity;
    }

    // Restarts the app from its splash screen and kills the current process.
    public void onClick(final DialogInterface dialogInterface, final int n) {
        final Context context = activity;
        try {
            // Clearing the activity stack first means the splash screen is not left on top of the
            // old screens.
            ActivityStack.finishAll();
            final Intent localIntent = RouterHolder.getRouter().getSplashIntent(context);
            localIntent.putExtra(PushMessageUtilsKt.decodeString("", ""), true);
            context.startActivity(localIntent);
            // The splash start is requested before the process is killed, so the system brings it
            // up in a new process.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
            throw new RuntimeException(PushMessageUtilsKt.decodeString("",
                    ""));
        } catch (final Exception exc) {
            exc.printStackTrace();
        }
    }
}
