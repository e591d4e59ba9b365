package app.ui;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import function.TwoArgFunction;

import runtime.ComposeContext;

import app.util.CommonUtils;

public final class ModifierLambda implements TwoArgFunction {
    public final int $$default;
    public final Modifier $modifier;

    public ModifierLambda(int defaults, int changed, Modifier modifier) {
        this.$$default = defaults;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        ComposeContext composer = (ComposeContext) first;
        ((Integer) second).getClass();
        int i = CommonUtils.interleaveBits(1);
        Modifier modifier = this.$modifier;
        OnboardingScreensKt.showFeatureList(this.$$default, i, modifier, composer);
        return Unit.INSTANCE;
    }
}
