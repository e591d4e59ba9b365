/*
 * A one-argument function whose mode selects the mapping. Mode 0 maps a Map.Entry and mode 1 maps
 * a gi_2, each through a static SDK method. Other modes return whether the argument is null.
 */
package app.dispatch;

import com.inmobi.media.Ue_2;
import com.inmobi.media.gi_2;
import com.inmobi.media.t7_2;

import java.util.Map;

public final class MappingFunction implements kotlin.jvm.functions.Function1 {
    public final int mode;

    public MappingFunction(int i) {
        this.mode = i;
    }

    @Override // oi.l_2
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return Ue_2.a((Map.Entry) obj);
            case 1:
                return t7_2.a((gi_2) obj);
            default:
                return Boolean.valueOf(obj == null);
        }
    }
}
