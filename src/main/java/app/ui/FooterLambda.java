/*
 * Function2 that redraws SettingsComposables.DetailSection with a captured modifier and privacy
 * callback.
 */
package app.ui;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import app.util.CommonUtils;

public final class FooterLambda implements Function2 {
    public final Modifier $modifier;
    public final Function0 $onPrivacyClick;

    /**
     * changed is not retained; invoke always passes CommonUtils.interleaveBits(1) and 0 as the
     * final two ints.
     */
    public FooterLambda(Modifier modifier, Function0 onPrivacyClick, int changed) {
        this.$modifier = modifier;
        this.$onPrivacyClick = onPrivacyClick;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Integer) second).getClass();
        int i = CommonUtils.interleaveBits(1);
        SettingsComposables.DetailSection(this.$modifier, this.$onPrivacyClick, composer, i, 0);
        return Unit.INSTANCE;
    }
}
