package app.theme;

import androidx.compose.ui.graphics.Color;

import o0.E0_2;
import o0.a1_2;
import o0.x_2;
import o0.y;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ComposeAppBar {
    /**
     * Built from primaryColor three times, highlightColor and Color.b, with 3026 as the last
     * argument.
     */
    @NotNull
    public static final x_2 appBarStyle = y.c(
            ColorPalette.primaryColor,
            0L,
            ColorPalette.primaryColor,
            ColorPalette.primaryColor,
            ColorPalette.highlightColor,
            Color.b,
            3026
    );

    public static final void showAppBar(@NotNull ComposableLambdaImpl content, @Nullable Composer composer, int changedFlags) {
        Composer c = composer.startRestartGroup(1672163718);

        int flags = changedFlags;
        // flags changes only when bits 1 and 2 of changedFlags are clear: 4 if c.w(content) is
        // true, otherwise 2. Example: changedFlags 0 with w false gives 2.
        boolean modified = (changedFlags & 6) == 0;
        if (modified) {
            flags |= c.changedInstance(content) ? 4 : 2;
        }

        // With flags 2 and c.getSkipping() true, the card is skipped and c.skipToGroupEnd() runs.
        if ((flags & 3) != 2 || !c.getSkipping()) {
            a1_2 shape = ShapeStyles.roundedShape;
            ComposableLambdaImpl lambda = (ComposableLambdaImpl) ComposableLambdaKt.rememberComposableLambda(-1764519078, true, new CardContentLambda(content), c, 54);
            E0_2.a(appBarStyle, null, shape, lambda, c, 3462, 2);
        } else {
            c.skipToGroupEnd();
        }

        // V() may return null. Otherwise its d gets a wrapper holding the original changedFlags,
        // not the updated flags.
        ScopeUpdateScope block = c.endRestartGroup();
        if (block != null) {
            block.updateScope(new ComposeWrapperLambda(content, changedFlags));
        }
    }
}
