package app.ui;

import kotlin.Unit;
import function.NoArgFunction;
import function.TwoArgFunction;

import runtime.ComposeContext;

import app.util.CommonUtils;

public final class ActionLambda implements TwoArgFunction {
    public final NoArgFunction $onClick;
    public final int $$changed;

    public ActionLambda(int changed, NoArgFunction onClick) {
        this.$onClick = onClick;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        ComposeContext composer = (ComposeContext) first;
        ((Integer) second).intValue();
        SettingsComposables.BorderedButton(this.$onClick, composer, CommonUtils.interleaveBits(1 | this.$$changed));
        return Unit.INSTANCE;
    }
}
