/*
 * Function2 that redraws SettingsComposables.HomeContent with three captured callbacks and a
 * defaults mask.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import app.util.CommonUtils;

public final class ToolbarLambda implements Function2 {
    public final Function0 $detailOnClick;
    public final Function0 $infoOnClick;
    public final Function0 $onNavigateBack;
    public final int $$default;

    /**
     * changed is not retained; only the callbacks and defaults are kept.
     */
    public ToolbarLambda(Function0 detailOnClick, Function0 infoOnClick, Function0 onNavigateBack, int changed, int defaults) {
        this.$detailOnClick = detailOnClick;
        this.$infoOnClick = infoOnClick;
        this.$onNavigateBack = onNavigateBack;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Integer) second).getClass();
        int i = CommonUtils.interleaveBits(1);
        // Callbacks go in constructor order, detail, info, then back navigation; flags come from
        // interleaveBits(1) and the defaults mask is last.
        SettingsComposables.HomeContent(this.$detailOnClick, this.$infoOnClick, this.$onNavigateBack, composer, i, this.$$default);
        return Unit.INSTANCE;
    }
}
