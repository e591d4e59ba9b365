/*
 * Generic contract tying together a state type, an event type and an effect type; effects are
 * bounded by PostFlingContinuation, the type EffectEmitter casts to.
 */
package jalrazo;

import org.jetbrains.annotations.NotNull;

import app.params.PushMessageUtilsKt;

public interface MviContract<STATE extends MviState, EVENT,
        EFFECT extends PostFlingContinuation> {

    @NotNull
    String defaultValue = PushMessageUtilsKt.decodeString("", "");
    boolean defaultsLoaded = loadDefaults();

    // reading the field makes Defaults initialize together with this interface
    static boolean loadDefaults() {
        int index = Defaults.defaultIndex;
        return true;
    }

    public final class Defaults {
        public static final int defaultIndex;

        static {
            defaultIndex = 0;
            // Called only for its side effect, since the returned string is discarded.
            PushMessageUtilsKt.decodeString("", "");
        }
    }
}
