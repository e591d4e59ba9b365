/*
 * Stateless Function2 that redraws OnboardingScreensKt.showProgressDots, ignoring the incoming
 * Integer's value and passing interleaveBits(1).
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import app.util.CommonUtils;

public final class DefaultLambda implements Function2 {
    public DefaultLambda() {
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Integer) second).getClass();
        OnboardingScreensKt.showProgressDots(composer, CommonUtils.interleaveBits(1));
        return Unit.INSTANCE;
    }
}
