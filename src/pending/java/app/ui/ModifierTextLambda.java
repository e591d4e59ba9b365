package app.ui;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import function.TwoArgFunction;

import runtime.ComposeContext;

import app.util.CommonUtils;

public final class ModifierTextLambda implements TwoArgFunction {
    public final Modifier $modifier;
    public final int $$changed;

    public ModifierTextLambda(Modifier modifier, int changed) {
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        ComposeContext composer = (ComposeContext) first;
        ((Integer) second).getClass();
        int i = CommonUtils.interleaveBits(this.$$changed | 1);
        PromoCardsKt.PlaceholderCard(this.$modifier, composer, i);
        return Unit.INSTANCE;
    }
}
