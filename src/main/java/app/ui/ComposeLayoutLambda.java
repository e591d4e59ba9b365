/*
 * Function2 that redraws OnboardingScreensKt.drawIllustration within the shared BoxScopeInstance,
 * using the two ints captured at construction.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.foundation.layout.BoxScopeInstance;

import app.util.CommonUtils;

public final class ComposeLayoutLambda implements Function2 {
    public final int $$changed;
    public final int $$default;

    public ComposeLayoutLambda(int changed, int defaults, int flags) {
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Integer) second).getClass();
        // The value run through CommonUtils.interleaveBits is fixed at 439, whatever the incoming
        // Integer holds.
        OnboardingScreensKt.drawIllustration(BoxScopeInstance.INSTANCE, this.$$changed, this.$$default, composer, CommonUtils.interleaveBits(439));
        return Unit.INSTANCE;
    }
}
