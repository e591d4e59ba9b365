/*
 * Function2 that redraws SettingsComposables.BorderedButton with a captured click callback and the
 * captured $$changed value.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import app.util.CommonUtils;

public final class ActionLambda implements Function2 {
    public final Function0 $onClick;
    public final int $$changed;

    public ActionLambda(int changed, Function0 onClick) {
        this.$onClick = onClick;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Integer) second).intValue();
        // The Integer argument is only unboxed; $$changed with bit 1 set goes through
        // CommonUtils.interleaveBits before the call.
        SettingsComposables.BorderedButton(this.$onClick, composer, CommonUtils.interleaveBits(1 | this.$$changed));
        return Unit.INSTANCE;
    }
}
