/*
 * Function2 that redraws SettingsComposables.InfoSection with a captured modifier and feedback
 * callback.
 */
package app.ui;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import app.util.CommonUtils;

public final class ContentLambda implements Function2 {
    public final Modifier $modifier;
    public final Function0 $onFeedbackClick;

    /**
     * changed is not retained; invoke passes CommonUtils.interleaveBits(1) and then a fixed 0 as
     * the last argument, regardless of the incoming Integer.
     */
    public ContentLambda(Modifier modifier, Function0 onFeedbackClick, int changed) {
        this.$modifier = modifier;
        this.$onFeedbackClick = onFeedbackClick;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Integer) second).getClass();
        int i = CommonUtils.interleaveBits(1);
        SettingsComposables.InfoSection(this.$modifier, this.$onFeedbackClick, composer, i, 0);
        return Unit.INSTANCE;
    }
}
