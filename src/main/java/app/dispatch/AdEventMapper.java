/*
 * Passes its single argument, cast to I2_2, to bk.a and returns that result.
 */
package app.dispatch;

import com.inmobi.media.I2_2;
import com.inmobi.media.bk;

import kotlin.jvm.functions.Function1;

public final class AdEventMapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return bk.a((I2_2) obj);
    }
}
