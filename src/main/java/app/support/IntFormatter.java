/*
 * Formats an Integer argument with a format string from decodeString; any argument that is not an
 * Integer throws ClassCastException.
 */
package app.support;

import app.params.PushMessageUtilsKt;

import java.util.Arrays;

public final class IntFormatter implements kotlin.jvm.functions.Function1 {
    @Override
    public final Object invoke(Object obj) {
        return String.format(PushMessageUtilsKt.decodeString("", ""), Arrays.copyOf(new Object[]{(Integer) obj}, 1));
    }

    public IntFormatter() {
    }
}
