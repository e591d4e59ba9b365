package app.ui;

import kotlin.Unit;
import function.NoArgFunction;
import function.TwoArgFunction;

import runtime.ComposeContext;

import app.util.CommonUtils;

public final class ComposeIntLambda implements TwoArgFunction {
    public final NoArgFunction onEnableClick;
    public final int $$default;

    public ComposeIntLambda(int changed, int defaults, NoArgFunction onEnableClick) {
        this.onEnableClick = onEnableClick;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        ComposeContext composer = (ComposeContext) first;
        ((Integer) second).getClass();
        OnboardingScreensKt.showSettingsPage(this.onEnableClick, composer, CommonUtils.interleaveBits(1), this.$$default);
        return Unit.INSTANCE;
    }
}
