/*
 * A two-argument function: it casts its inputs to String and Map and returns gi_2.a of them.
 */
package app.dispatch;

import com.inmobi.media.gi_2;

import java.util.Map;

public final class PairMapper implements kotlin.jvm.functions.Function2 {
    @Override // oi.p_2
    public final Object invoke(Object obj, Object obj2) {
        return gi_2.a((String) obj, (Map) obj2);
    }
}
