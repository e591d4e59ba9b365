package app.ui;

import kotlin.Unit;
import function.NoArgFunction;
import function.TwoArgFunction;

import runtime.ComposeContext;

import app.util.CommonUtils;

public final class TextLambda implements TwoArgFunction {
    public final String $promptCode;
    public final NoArgFunction $onOpenCollection;
    public final NoArgFunction $onLaunchGame$inlined;
    public final NoArgFunction $onOpenSettings$inlined;

    public TextLambda(String promptCode, NoArgFunction onOpenCollection, NoArgFunction onLaunchGame, NoArgFunction onOpenSettings, int changed) {
        this.$promptCode = promptCode;
        this.$onOpenCollection = onOpenCollection;
        this.$onLaunchGame$inlined = onLaunchGame;
        this.$onOpenSettings$inlined = onOpenSettings;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        ComposeContext composer = (ComposeContext) first;
        ((Integer) second).getClass();
        int i = CommonUtils.interleaveBits(7);
        NoArgFunction onLaunchGame = this.$onLaunchGame$inlined;
        NoArgFunction onOpenSettings = this.$onOpenSettings$inlined;
        PromoCardsKt.ActionPanel(this.$promptCode, this.$onOpenCollection, onLaunchGame, onOpenSettings, composer, i);
        return Unit.INSTANCE;
    }
}
