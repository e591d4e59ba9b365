/*
 * Function2 that redraws OnboardingScreensKt.showSettingsPage with a captured enable callback and
 * defaults mask.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import app.util.CommonUtils;

public final class ComposeIntLambda implements Function2 {
    public final Function0 onEnableClick;
    public final int $$default;

    /**
     * changed is not stored; invoke always passes CommonUtils.interleaveBits(1) in its place.
     */
    public ComposeIntLambda(int changed, int defaults, Function0 onEnableClick) {
        this.onEnableClick = onEnableClick;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Integer) second).getClass();
        OnboardingScreensKt.showSettingsPage(this.onEnableClick, composer, CommonUtils.interleaveBits(1), this.$$default);
        return Unit.INSTANCE;
    }
}
