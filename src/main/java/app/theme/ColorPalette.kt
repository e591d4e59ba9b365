package app.theme

import androidx.compose.ui.graphics.Color

/*
 * 应用的颜色面板
 */
object ColorPalette {
    /**
     * This runs before the init block, because initializers execute in textual order.
     */
    @JvmStatic
    @get:JvmName("getPrimaryColor")
    val primaryColor: Color = Color(4281182643L)

    @JvmStatic
    @get:JvmName("getSurface")
    val surface: Color

    @JvmStatic
    @get:JvmName("getTextPrimary")
    val textPrimary: Color

    @JvmStatic
    @get:JvmName("getAccent")
    val accent: Color

    @JvmStatic
    @get:JvmName("getBorder")
    val border: Color

    @JvmStatic
    @get:JvmName("getHighlightColor")
    val highlightColor: Color

    init {
        // Most Color results in this block are discarded. Only the six properties keep a value.
        Color(4294920849L)
        Color(4294920592L)
        Color(4294921362L)
        Color(3002604399L)
        Color(4294963192L)
        Color(4294918282L)
        Color(218103808)
        Color(855638016)
        Color(2134260320)
        // surface and textPrimary copy Color.Black and Color.White. Both are assigned before the
        // copy calls below read them.
        surface = Color.Black
        textPrimary = Color.White
        textPrimary.copy(alpha = 0.2F)
        textPrimary.copy(alpha = 0.3F)
        textPrimary.copy(alpha = 0.4F)
        textPrimary.copy(alpha = 0.7F)
        textPrimary.copy(alpha = 0.8F)
        surface.copy(alpha = 0.3F)
        surface.copy(alpha = 0.5F)
        Color(4292270570L)
        Color(4294835711L)
        Color(4294441210L)
        accent = Color(4293257983L)
        Color(4280361249L)
        Color(4283322985L)
        border = Color(4293717489L)
        highlightColor = Color(4294638079L)
        Color(4293586420L)
        Color(4287796644L)
        Color(4293125869L)
        Color(4279043874L)
        Color(2131560226)
        Color(2567767842L)
        Color(2987198242L)
        Color(4284635740L)
        Color(4293914875L)
        Color(4281545523L)
        Color(4288124823L)
        Color(4294450031L)
        Color(4282400832L)
        Color(4290328320L)
        Color(4286611584L)
        Color(4280227092L)
        Color(4291611852L)
    }
}
