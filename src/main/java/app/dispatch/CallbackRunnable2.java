/*
 * Deferred callback: a Runnable holding a receiver and a selector whose branches call static
 * helpers, relayout a text field, or deliver fetched settings to a callback. The two-argument
 * settings constructor fixes the selector so that run() reaches the delivery branch with the
 * stored settings.
 */
package app.dispatch;

import com.google.android.material.textfield.TextInputLayout;
import com.inmobi.media.na_2;

/** Multi-implementation Runnable with a varying receiver class, body picked by kind. */
public final class CallbackRunnable2 implements Runnable {
    public final int kind;
    public final Object target;
    /** The fetched settings handed to the callback (kind 3). */
    public com.facebook.internal.FetchedAppSettings settings;

    /**
     * Sets kind to 3 so that run() takes the default branch and hands source to the callback's
     * onSuccess.
     */
    public CallbackRunnable2(com.facebook.internal.FetchedAppSettingsManager.FetchedAppSettingsCallback callback, com.facebook.internal.FetchedAppSettings source) {
        this.kind = 3;
        this.target = callback;
        this.settings = source;
    }

    public CallbackRunnable2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                com.inmobi.media.a2_2.a((com.inmobi.media.a2_2) target);
                break;
            case 1:
                na_2.b((na_2) target);
                break;
            // getEditText() returns null when the layout holds no EditText, and then this branch
            // throws NullPointerException.
            case 2:
                ((TextInputLayout) target).getEditText().requestLayout();
                break;
            // Every kind above 2 lands here, so the object must come from the settings
            // constructor; through the generic constructor, settings stays null and onSuccess
            // receives null.
            default:
                ((com.facebook.internal.FetchedAppSettingsManager.FetchedAppSettingsCallback) target).onSuccess(settings);
                break;
        }
    }
}
