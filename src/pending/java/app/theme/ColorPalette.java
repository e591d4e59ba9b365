package app.theme;

import L0.C_2;
import androidx.compose.ui.graphics.Color;

/*
 * 应用的颜色面板
 */
public final class ColorPalette {
    /**
     * This runs before the static block, because static initializers execute in textual order.
     */
    public static final long primaryColor = C_2.c(4281182643L);
    public static final long surfaceColor;
    public static final long onSurfaceColor;
    public static final long accentColor;
    public static final long borderColor;
    public static final long highlightColor;

    static {
        // Most C_2.c and C_2.b results in this block are discarded. Only the six fields keep a
        // value.
        C_2.c(4294920849L);
        C_2.c(4294920592L);
        C_2.c(4294921362L);
        C_2.c(3002604399L);
        C_2.c(4294963192L);
        C_2.c(4294918282L);
        C_2.b(218103808);
        C_2.b(855638016);
        C_2.b(2134260320);
        // surfaceColor and onSurfaceColor copy Color.b and Color.d. Both must be assigned before the
        // Color.b calls below read them, or Java rejects the read.
        surfaceColor = Color.b;
        onSurfaceColor = Color.d;
        Color.b(0.2F, onSurfaceColor);
        Color.b(0.3F, onSurfaceColor);
        Color.b(0.4F, onSurfaceColor);
        Color.b(0.7F, onSurfaceColor);
        Color.b(0.8F, onSurfaceColor);
        Color.b(0.3F, surfaceColor);
        Color.b(0.5F, surfaceColor);
        C_2.c(4292270570L);
        C_2.c(4294835711L);
        C_2.c(4294441210L);
        accentColor = C_2.c(4293257983L);
        C_2.c(4280361249L);
        C_2.c(4283322985L);
        borderColor = C_2.c(4293717489L);
        highlightColor = C_2.c(4294638079L);
        C_2.c(4293586420L);
        C_2.c(4287796644L);
        C_2.c(4293125869L);
        C_2.c(4279043874L);
        C_2.b(2131560226);
        C_2.c(2567767842L);
        C_2.c(2987198242L);
        C_2.c(4284635740L);
        C_2.c(4293914875L);
        C_2.c(4281545523L);
        C_2.c(4288124823L);
        C_2.c(4294450031L);
        C_2.c(4282400832L);
        C_2.c(4290328320L);
        C_2.c(4286611584L);
        C_2.c(4280227092L);
        C_2.c(4291611852L);
    }
}
