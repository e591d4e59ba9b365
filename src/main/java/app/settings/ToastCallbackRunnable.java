/*
 * Runnable that reports a boolean outcome on an activity. On failure it first shows a toast in a
 * container view; it then logs the outcome as text and finally passes the flag to the callback
 * handler. Each stage catches and prints its own exceptions. A failure in the toast or log step
 * returns early, so the handler is then not called.
 */
package app.settings;

import android.app.Activity;
import android.view.ViewGroup;

import analytics.ActivityLogger;
import app.debug.actions.DebugCallbackHandler;
import app.params.PushMessageUtilsKt;
import toast.ToastHelper;

public final class ToastCallbackRunnable implements Runnable {
    public final boolean success;
    public final Activity activity;
    public final DebugCallbackHandler callback;

    public ToastCallbackRunnable(boolean z, Activity activity, DebugCallbackHandler callback) {
        this.success = z;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void run() {
        boolean z = this.success;
        Activity activity = this.activity;
        try {
            if (!z) {
                ToastHelper.show(activity, (ViewGroup) activity.findViewById(2131362294), 2131952455, 2131231746);
            }
            // String.valueOf logs the flag as "true" or "false".
            ActivityLogger.log(activity, PushMessageUtilsKt.decodeString("", ""), String.valueOf(z));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        DebugCallbackHandler handler = this.callback;
        try {
            // Exceptions from the handler are printed and not rethrown.
            handler.invoke(z);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
