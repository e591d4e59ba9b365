/*
 * Supplies one of three values by kind: Je_2.i(), x9_2.b(), or a text built from the last saved
 * workout title. The text branch reads WorkoutSp for both the title and the countdown setting at
 * call time, so later changes to those preferences show up on the next invoke.
 */
package app.dispatch;

import com.zaldadex.workout.framework.data.WorkoutSp;
import com.inmobi.media.Je_2;
import com.inmobi.media.x9_2;

import app.media.compat.ConfigAdapter;
import strings.StringKeysKt;
import text.FormatterUtils;

import kotlin.jvm.functions.Function0;

public final class ConfigSupplier3 implements Function0 {
    public final int kind;

    public ConfigSupplier3(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Je_2.i();
            case 1:
                return x9_2.b();
            default:
                // Both values are read on every call, not cached, so the result reflects the
                // current preferences.
                WorkoutSp _this = WorkoutSp.INSTANCE;
                _this.getClass();
                String title = _this.getLastWorkoutTitle();
                int countdownSeconds = _this.getCountdownSeconds();
                // A countdown of 1, of 2, or any other value selects one of three decoded pieces,
                // which is joined with a builder started from the title.
                return ConfigAdapter.appendJoined("", "", countdownSeconds != 1 ? countdownSeconds != 2 ? StringKeysKt.decodeString("", "") : StringKeysKt.decodeString("", "") : StringKeysKt.decodeString("", ""), FormatterUtils.createBuilder(title));
        }
    }
}
