package app.ui;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import function.NoArgFunction;
import function.TwoArgFunction;

import runtime.ComposeContext;

import app.util.CommonUtils;

public final class FooterLambda implements TwoArgFunction {
    public final Modifier $modifier;
    public final NoArgFunction $onPrivacyClick;

    public FooterLambda(Modifier modifier, NoArgFunction onPrivacyClick, int changed) {
        this.$modifier = modifier;
        this.$onPrivacyClick = onPrivacyClick;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        ComposeContext composer = (ComposeContext) first;
        ((Integer) second).getClass();
        int i = CommonUtils.interleaveBits(1);
        SettingsComposables.DetailSection(this.$modifier, this.$onPrivacyClick, composer, i);
        return Unit.INSTANCE;
    }
}
