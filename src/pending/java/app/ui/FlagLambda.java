package app.ui;

import kotlin.Unit;
import function.TwoArgFunction;

import runtime.ComposeContext;

import app.util.CommonUtils;

public final class FlagLambda implements TwoArgFunction {
    public final int $$changed;

    public FlagLambda(int changed) {
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        ComposeContext composer = (ComposeContext) first;
        ((Integer) second).getClass();
        int i = CommonUtils.interleaveBits(this.$$changed | 1);
        PromoCardsKt.StatsSection(i, composer);
        return Unit.INSTANCE;
    }
}
