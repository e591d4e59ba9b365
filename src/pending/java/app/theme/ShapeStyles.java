package app.theme;

import i0.f_2;

import o0.a1_2;

import org.jetbrains.annotations.NotNull;

/*
 * 应用的形状样式
 */
public final class ShapeStyles {
    /**
     * One shared a1_2 built from f_2.a of 8, 12 and 15, used by ComposeAppBar.
     */
    @NotNull
    public static final a1_2 roundedShape = new a1_2(
            f_2.a(8),
            f_2.a(12),
            f_2.a(15)
    );
}
