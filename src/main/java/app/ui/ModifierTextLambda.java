/*
 * Function2 that redraws PromoCardsKt.PlaceholderCard with a captured modifier.
 */
package app.ui;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import app.util.CommonUtils;

public final class ModifierTextLambda implements Function2 {
    public final Modifier $modifier;
    public final int $$changed;

    public ModifierTextLambda(Modifier modifier, int changed) {
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Integer) second).getClass();
        // Bit 1 is ORed into the captured $$changed first, so 0 becomes 1 and 6 becomes 7, before
        // CommonUtils.interleaveBits.
        int i = CommonUtils.interleaveBits(this.$$changed | 1);
        PromoCardsKt.PlaceholderCard(this.$modifier, composer, i);
        return Unit.INSTANCE;
    }
}
