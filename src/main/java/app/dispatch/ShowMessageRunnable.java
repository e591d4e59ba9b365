/*
 * Deferred message display: a Runnable holding a receiver, a text, a callback and a selector. Kind
 * 0 hands the text and callback to a static helper; any other kind shows a toast on an activity,
 * logs the text, then calls the callback with false. These three steps run in that order, and a
 * failure in one of the first two ends run().
 */
package app.dispatch;

import static app.params.PushMessageUtilsKt.decodeString;

import android.app.Activity;
import android.view.ViewGroup;

import app.debug.actions.DebugCallbackHandler;

import com.inmobi.media.xa_2;

import auth.Logger2;
import toast.ToastHelper;

import analytics.ActivityLogger;
/** Runnable whose body is picked by a small integer constant bound per call site. */
public final class ShowMessageRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final String text;
    public final Object callback;

    public ShowMessageRunnable(Object target, String text, Object callback, int kind) {
        this.kind = kind;
        this.target = target;
        this.text = text;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                xa_2.e((xa_2) target, text, (String) callback);
                break;
            default: {
                Activity activity = (Activity) target;
                String str1;
                // Showing the toast and logging each have their own try block, and either one
                // returning on failure means the callback below is never called.
                try {
                    ToastHelper.show(activity, (ViewGroup) activity.findViewById(2131362294),
                            2131952582, 2131231746);
                    str1 = decodeString("", "");
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                    return;
                }
                try {
                    String str2 = text;
                    // A null text is sent to ActivityLogger as an empty string, while the debug
                    // line joins text directly and so shows "null".
                    if (str2 == null) str2 = "";
                    ActivityLogger.log(activity, str1, str2);
                    Logger2.debug(
                            decodeString("", "") + text);
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                    return;
                }
                // The cast sits outside any try, so a callback of another type throws
                // ClassCastException out of run().
                DebugCallbackHandler cb = (DebugCallbackHandler) callback;
                try {
                    // The callback always receives false, and an exception from it is printed and
                    // not rethrown.
                    cb.invoke(Boolean.FALSE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
