/*
 * Produces a value lazily from two captured objects. Kind 0 passes a View and an Eo to Fo.a. Any
 * other kind formats a string resource with the argument, so context must then be a Context and
 * argument a String.
 */
package app.dispatch;

import android.content.Context;
import android.view.View;

import com.inmobi.media.Eo;
import com.inmobi.media.Fo;

import kotlin.jvm.functions.Function0;

public final class ContextStringSupplier implements Function0 {
    public final int kind;
    public final Object context;
    public final Object argument;

    public ContextStringSupplier(int id, Object obj, Object obj2) {
        this.kind = id;
        this.context = obj;
        this.argument = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Fo.a((View) this.context, (Eo) this.argument);
            default:
                return ((Context) this.context).getString(2131952771, (String) this.argument);
        }
    }
}
