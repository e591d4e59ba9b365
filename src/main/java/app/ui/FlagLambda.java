/*
 * Function2 that redraws PromoCardsKt.StatsSection with flags derived from the captured $$changed.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import app.util.CommonUtils;

public final class FlagLambda implements Function2 {
    public final int $$changed;

    public FlagLambda(int changed) {
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Integer) second).getClass();
        // Bit 1 is set first, so a $$changed of 4 becomes 5 before CommonUtils.interleaveBits.
        int i = CommonUtils.interleaveBits(this.$$changed | 1);
        PromoCardsKt.StatsSection(composer, i);
        return Unit.INSTANCE;
    }
}
