/*
 * Function2 that redraws PromoCardsKt.ActionPanel with a captured prompt code and three callbacks,
 * the same panel ScreenLambda draws.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import app.util.CommonUtils;

public final class TextLambda implements Function2 {
    public final String $promptCode;
    public final Function0 $onOpenCollection;
    public final Function0 $onLaunchGame$inlined;
    public final Function0 $onOpenSettings$inlined;

    /**
     * changed is dropped; the three Function0 values keep their constructor order when passed into
     * ActionPanel.
     */
    public TextLambda(String promptCode, Function0 onOpenCollection, Function0 onLaunchGame, Function0 onOpenSettings, int changed) {
        this.$promptCode = promptCode;
        this.$onOpenCollection = onOpenCollection;
        this.$onLaunchGame$inlined = onLaunchGame;
        this.$onOpenSettings$inlined = onOpenSettings;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Integer) second).getClass();
        // Flags come from the fixed 7 through CommonUtils.interleaveBits, while ScreenLambda
        // passes 6 directly.
        int i = CommonUtils.interleaveBits(7);
        Function0 onLaunchGame = this.$onLaunchGame$inlined;
        Function0 onOpenSettings = this.$onOpenSettings$inlined;
        PromoCardsKt.ActionPanel(this.$promptCode, this.$onOpenCollection, onLaunchGame, onOpenSettings, composer, i);
        return Unit.INSTANCE;
    }
}
