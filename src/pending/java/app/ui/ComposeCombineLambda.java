package app.ui;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

import function.TwoArgFunction;

import runtime.ComposeContext;

import threading.CopyableContextElement;

public final class ComposeCombineLambda implements TwoArgFunction {
    public final int kind;

    public ComposeCombineLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0: {
                ComposeContext composer = (ComposeContext) first;
                int intValue = (Integer) second;
                if ((intValue & 3) == 2 && composer.skipping()) {
                    composer.skipToGroupEnd();
                } else {
                    OnboardingScreensKt.showProgressDots(0, composer);
                }
                return Unit.INSTANCE;
            }
            default: {
                CoroutineContext context = (CoroutineContext) first;
                CoroutineContext.Element element = (CoroutineContext.Element) second;
                return element instanceof CopyableContextElement ? context.plus(((CopyableContextElement) element).copyForChild()) : context.plus(element);
            }
        }
    }
}
