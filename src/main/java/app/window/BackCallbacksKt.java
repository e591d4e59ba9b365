/*
 * Wraps a Kotlin function as a back callback and registers or unregisters it with the dispatcher a
 * View finds. Both helpers take Object, silently ignore anything that is not an
 * OnBackInvokedCallback, and skip the call when the view finds no dispatcher.
 */
package app.window;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BackCallbacksKt {

    @NotNull
    public static final OnBackInvokedCallback toBackCallback(@Nullable Function0<Unit> function0) {
        return new BackCallbackAdapter(function0);
    }


    public static final void registerCallback(@NotNull View view, @Nullable Object obj) {
        OnBackInvokedDispatcher findOnBackInvokedDispatcher;
        if (obj instanceof OnBackInvokedCallback) {
            if ((findOnBackInvokedDispatcher = view.findOnBackInvokedDispatcher()) != null) {
                // Registers at priority 1000000; unregistering needs this same callback instance.
                findOnBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, (OnBackInvokedCallback) obj);
            }
        }
    }

    public static final void unregisterCallback(@NotNull View view, @Nullable Object obj) {
        OnBackInvokedDispatcher findOnBackInvokedDispatcher;
        if (obj instanceof OnBackInvokedCallback) {
            if ((findOnBackInvokedDispatcher = view.findOnBackInvokedDispatcher()) != null) {
                findOnBackInvokedDispatcher.unregisterOnBackInvokedCallback((OnBackInvokedCallback) obj);
            }
        }
    }
}
