package app.theme;

import L0.S_2;

import o0.E0_2;
import o0.a1_2;
import o0.x_2;
import o0.y;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import q0.M0_2;
import q0.m_2;
import q0.n_2;

import y0.a_2;
import y0.e_2;

public final class ComposeAppBar {
    /**
     * Built from primaryColor three times, highlightColor and S_2.b, with 3026 as the last
     * argument.
     */
    @NotNull
    public static final x_2 appBarStyle = y.c(
            ColorPalette.primaryColor,
            0L,
            ColorPalette.primaryColor,
            ColorPalette.primaryColor,
            ColorPalette.highlightColor,
            S_2.b,
            3026
    );

    public static final void showAppBar(@NotNull a_2 content, @Nullable m_2 composer, int changedFlags) {
        n_2 c = composer.i(1672163718);

        int flags = changedFlags;
        // flags changes only when bits 1 and 2 of changedFlags are clear: 4 if c.w(content) is
        // true, otherwise 2. Example: changedFlags 0 with w false gives 2.
        boolean modified = (changedFlags & 6) == 0;
        if (modified) {
            flags |= c.w(content) ? 4 : 2;
        }

        // With flags 2 and c.j() true, the card is skipped and c.C() runs.
        if ((flags & 3) != 2 || !c.j()) {
            a1_2 shape = ShapeStyles.roundedShape;
            a_2 lambda = e_2.c(-1764519078, new CardContentLambda(content), c);
            E0_2.a(appBarStyle, null, shape, lambda, c, 3462, 2);
        } else {
            c.C();
        }

        // V() may return null. Otherwise its d gets a wrapper holding the original changedFlags,
        // not the updated flags.
        M0_2 block = c.V();
        if (block != null) {
            block.d = new ComposeWrapperLambda(content, changedFlags);
        }
    }
}
