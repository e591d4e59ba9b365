package app.theme;

import A1.t_2;

import m1.H_2;
import m1.u_2;

import org.jetbrains.annotations.NotNull;

/*
 * 应用的文本样式
 */
public final class TextStyles {
    @NotNull
    public static final H_2 titleStyle;

    @NotNull
    public static final H_2 subtitleStyle;

    @NotNull
    public static final H_2 bodyStyle;

    @NotNull
    public static final H_2 captionStyle;

    @NotNull
    public static final H_2 labelStyle;

    @NotNull
    public static final H_2 hintStyle;

    static {
        // This first style uses cardBrush and is discarded. All seven calls differ only in the
        // brush, and every other argument, 16252767 included, is identical.
        new H_2(0L, 0L, null, IconBrushes.cardBrush, t_2.g(0), 0, 0L, new u_2(), 16252767);
        titleStyle = new H_2(0L, 0L, null, IconBrushes.buttonBrush, t_2.g(0), 0, 0L, new u_2(), 16252767);
        subtitleStyle = new H_2(0L, 0L, null, IconBrushes.badgeBrush, t_2.g(0), 0, 0L, new u_2(), 16252767);
        bodyStyle = new H_2(0L, 0L, null, IconBrushes.chipBrush, t_2.g(0), 0, 0L, new u_2(), 16252767);
        captionStyle = new H_2(0L, 0L, null, IconBrushes.iconBrush, t_2.g(0), 0, 0L, new u_2(), 16252767);
        labelStyle = new H_2(0L, 0L, null, IconBrushes.overlayBrush, t_2.g(0), 0, 0L, new u_2(), 16252767);
        hintStyle = new H_2(0L, 0L, null, IconBrushes.shadowBrush, t_2.g(0), 0, 0L, new u_2(), 16252767);
    }
}
