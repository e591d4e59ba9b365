/*
 * Adapts a Kotlin no-argument function into a platform back callback; onBackInvoked runs it, and a
 * null function makes it do nothing.
 */
package app.window;

import kotlin.jvm.functions.Function0;

import android.window.OnBackInvokedCallback;

public final class BackCallbackAdapter implements OnBackInvokedCallback {

    public final Function0 callback;

    public BackCallbackAdapter(Function0 callback) {
        this.callback = callback;
    }

    public final void onBackInvoked() {
        Function0 callback = this.callback;
        if (callback != null) {
            callback.invoke();
        }
    }
}
