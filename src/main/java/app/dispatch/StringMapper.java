/*
 * Adapts Og_2.a to Function1, casting each argument to String before the call.
 */
package app.dispatch;

import com.inmobi.media.Og_2;

import kotlin.jvm.functions.Function1;

public final class StringMapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return Og_2.a((String) obj);
    }
}
