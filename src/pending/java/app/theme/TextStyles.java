package app.theme;

import androidx.compose.ui.unit.TextUnitKt;

import androidx.compose.ui.text.TextStyle;
import m1.u_2;

import org.jetbrains.annotations.NotNull;

/*
 * 应用的文本样式
 */
public final class TextStyles {
    @NotNull
    public static final TextStyle titleStyle;

    @NotNull
    public static final TextStyle subtitleStyle;

    @NotNull
    public static final TextStyle bodyStyle;

    @NotNull
    public static final TextStyle captionStyle;

    @NotNull
    public static final TextStyle labelStyle;

    @NotNull
    public static final TextStyle hintStyle;

    static {
        // This first style uses cardBrush and is discarded. All seven calls differ only in the
        // brush, and every other argument, 16252767 included, is identical.
        new TextStyle(0L, 0L, null, IconBrushes.cardBrush, TextUnitKt.g(0), 0, 0L, new u_2(), 16252767);
        titleStyle = new TextStyle(0L, 0L, null, IconBrushes.buttonBrush, TextUnitKt.g(0), 0, 0L, new u_2(), 16252767);
        subtitleStyle = new TextStyle(0L, 0L, null, IconBrushes.badgeBrush, TextUnitKt.g(0), 0, 0L, new u_2(), 16252767);
        bodyStyle = new TextStyle(0L, 0L, null, IconBrushes.chipBrush, TextUnitKt.g(0), 0, 0L, new u_2(), 16252767);
        captionStyle = new TextStyle(0L, 0L, null, IconBrushes.iconBrush, TextUnitKt.g(0), 0, 0L, new u_2(), 16252767);
        labelStyle = new TextStyle(0L, 0L, null, IconBrushes.overlayBrush, TextUnitKt.g(0), 0, 0L, new u_2(), 16252767);
        hintStyle = new TextStyle(0L, 0L, null, IconBrushes.shadowBrush, TextUnitKt.g(0), 0, 0L, new u_2(), 16252767);
    }
}
