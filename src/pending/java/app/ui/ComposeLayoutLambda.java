package app.ui;

import kotlin.Unit;
import function.TwoArgFunction;

import runtime.ComposeContext;

import app.util.CommonUtils;

public final class ComposeLayoutLambda implements TwoArgFunction {
    public final int $$changed;
    public final int $$default;

    public ComposeLayoutLambda(int changed, int defaults, int flags) {
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        ComposeContext composer = (ComposeContext) first;
        ((Integer) second).getClass();
        OnboardingScreensKt.drawIllustration(this.$$changed, this.$$default, composer, CommonUtils.interleaveBits(439));
        return Unit.INSTANCE;
    }
}
