package app.ui;

import kotlin.Unit;
import function.TwoArgFunction;

import runtime.ComposeContext;

import app.util.CommonUtils;

public final class DefaultLambda implements TwoArgFunction {
    public DefaultLambda() {
    }

    @Override
    public final Object invoke(Object first, Object second) {
        ComposeContext composer = (ComposeContext) first;
        ((Integer) second).getClass();
        OnboardingScreensKt.showProgressDots(CommonUtils.interleaveBits(1), composer);
        return Unit.INSTANCE;
    }
}
