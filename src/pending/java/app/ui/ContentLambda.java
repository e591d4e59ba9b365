package app.ui;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import function.NoArgFunction;
import function.TwoArgFunction;

import runtime.ComposeContext;

import app.util.CommonUtils;

public final class ContentLambda implements TwoArgFunction {
    public final Modifier $modifier;
    public final NoArgFunction $onFeedbackClick;

    public ContentLambda(Modifier modifier, NoArgFunction onFeedbackClick, int changed) {
        this.$modifier = modifier;
        this.$onFeedbackClick = onFeedbackClick;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        ComposeContext composer = (ComposeContext) first;
        ((Integer) second).getClass();
        int i = CommonUtils.interleaveBits(1);
        SettingsComposables.InfoSection(this.$modifier, this.$onFeedbackClick, composer, i);
        return Unit.INSTANCE;
    }
}
