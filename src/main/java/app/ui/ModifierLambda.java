/*
 * Function2 that redraws OnboardingScreensKt.showFeatureList with a captured modifier and defaults
 * mask.
 */
package app.ui;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import app.util.CommonUtils;

public final class ModifierLambda implements Function2 {
    public final int $$default;
    public final Modifier $modifier;

    /**
     * changed is not kept; only the defaults mask and the modifier reach invoke.
     */
    public ModifierLambda(int defaults, int changed, Modifier modifier) {
        this.$$default = defaults;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Integer) second).getClass();
        int i = CommonUtils.interleaveBits(1);
        Modifier modifier = this.$modifier;
        // The int after the modifier is always 2, the flags come from interleaveBits(1), and the
        // defaults mask goes last.
        OnboardingScreensKt.showFeatureList(modifier, 2, composer, i, this.$$default);
        return Unit.INSTANCE;
    }
}
