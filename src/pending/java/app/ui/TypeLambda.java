package app.ui;

import kotlin.Unit;
import function.TwoArgFunction;

import runtime.ComposeContext;

import app.util.CommonUtils;

public final class TypeLambda implements TwoArgFunction {
    public final int value;

    public TypeLambda(int value, int changed) {
        this.value = value;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        ComposeContext composer = (ComposeContext) first;
        ((Integer) second).getClass();
        int i = CommonUtils.interleaveBits(1);
        SettingsComposables.OptionList(this.value, i, composer);
        return Unit.INSTANCE;
    }

}
