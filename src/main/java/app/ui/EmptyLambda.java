/*
 * Stateless Function2 that redraws OnboardingScreensKt.showSummaryPanel, ignoring the incoming
 * Integer's value and passing interleaveBits(1).
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import app.util.CommonUtils;

public final class EmptyLambda implements Function2 {
    public EmptyLambda() {
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Integer) second).getClass();
        OnboardingScreensKt.showSummaryPanel(composer, CommonUtils.interleaveBits(1));
        return Unit.INSTANCE;
    }
}
