package app.ui;

import kotlin.Unit;
import function.TwoArgFunction;

import runtime.ComposeContext;

public final class ComposeEmptyLambda implements TwoArgFunction {
    public ComposeEmptyLambda() {
    }

    @Override
    public final Object invoke(Object first, Object second) {
        ComposeContext composer = (ComposeContext) first;
        int intValue = (Integer) second;
        if ((intValue & 3) == 2 && composer.skipping()) {
            composer.skipToGroupEnd();
        } else {
            OnboardingScreensKt.showSummaryPanel(0, composer);
        }
        return Unit.INSTANCE;
    }
}
