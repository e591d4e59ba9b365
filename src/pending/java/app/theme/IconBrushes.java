package app.theme;

import r1.q_2;
import r1.u_2;

import org.jetbrains.annotations.NotNull;

/**
 * Each brush is q_2.a applied to Ig.h.a with a fixed int id. All seven are built on first use of
 * the class, for example from TextStyles.
 */
public final class IconBrushes {
    @NotNull
    public static final u_2 cardBrush = q_2.a(Ig.h.a(2131296259));

    @NotNull
    public static final u_2 buttonBrush = q_2.a(Ig.h.a(2131296261));

    @NotNull
    public static final u_2 badgeBrush = q_2.a(Ig.h.a(2131296260));

    @NotNull
    public static final u_2 chipBrush = q_2.a(Ig.h.a(2131296262));

    @NotNull
    public static final u_2 iconBrush = q_2.a(Ig.h.a(2131296257));

    @NotNull
    public static final u_2 overlayBrush = q_2.a(Ig.h.a(2131296256));

    @NotNull
    public static final u_2 shadowBrush = q_2.a(Ig.h.a(2131296258));
}
