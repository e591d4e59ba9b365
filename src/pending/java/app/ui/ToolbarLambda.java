package app.ui;

import kotlin.Unit;
import function.NoArgFunction;
import function.TwoArgFunction;

import runtime.ComposeContext;

import app.util.CommonUtils;

public final class ToolbarLambda implements TwoArgFunction {
    public final NoArgFunction $detailOnClick;
    public final NoArgFunction $infoOnClick;
    public final NoArgFunction $onNavigateBack;
    public final int $$default;

    public ToolbarLambda(NoArgFunction detailOnClick, NoArgFunction infoOnClick, NoArgFunction onNavigateBack, int changed, int defaults) {
        this.$detailOnClick = detailOnClick;
        this.$infoOnClick = infoOnClick;
        this.$onNavigateBack = onNavigateBack;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        ComposeContext composer = (ComposeContext) first;
        ((Integer) second).getClass();
        int i = CommonUtils.interleaveBits(1);
        SettingsComposables.HomeContent(this.$detailOnClick, this.$infoOnClick, this.$onNavigateBack, composer, i, this.$$default);
        return Unit.INSTANCE;
    }
}
