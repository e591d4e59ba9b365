/*
 * Computes a value on each call, chosen by kind, with no stored target. Kind 0 calls e_2.a, kind 1
 * calls q6_2.e, kind 2 turns a fixed byte array into a string, and any other kind builds a new q_2
 * service.
 */
package app.dispatch;

import com.inmobi.media.e_2;
import com.inmobi.media.q6_2;

import kotlin.jvm.functions.Function0;


public final class ConstantSupplier implements Function0 {
    public final int kind;

    public ConstantSupplier(int id) {
        this.kind = id;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return e_2.a();
            case 1:
                return q6_2.e();
            case 2:
                return kotlin.text.StringsKt.decodeToString(new byte[]{65, 69, 83});
            default:
                return new com.moloco.sdk.internal.services.q_2(com.moloco.sdk.internal.android_context.b_2.a(null));
        }
    }
}
