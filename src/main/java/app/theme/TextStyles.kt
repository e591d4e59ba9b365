package app.theme

import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/*
 * 应用的文本样式
 */
object TextStyles {
    init {
        // This first style uses cardBrush and is discarded. All seven styles differ only in the
        // font family; letter spacing 0.sp and the platform style are identical.
        TextStyle(fontFamily = IconBrushes.cardBrush, letterSpacing = 0.sp, platformStyle = PlatformTextStyle())
    }

    @JvmField
    val titleStyle: TextStyle = TextStyle(fontFamily = IconBrushes.buttonBrush, letterSpacing = 0.sp, platformStyle = PlatformTextStyle())

    @JvmField
    val headline: TextStyle = TextStyle(fontFamily = IconBrushes.badgeBrush, letterSpacing = 0.sp, platformStyle = PlatformTextStyle())

    @JvmField
    val body: TextStyle = TextStyle(fontFamily = IconBrushes.chipBrush, letterSpacing = 0.sp, platformStyle = PlatformTextStyle())

    @JvmField
    val caption: TextStyle = TextStyle(fontFamily = IconBrushes.iconBrush, letterSpacing = 0.sp, platformStyle = PlatformTextStyle())

    @JvmField
    val labelStyle: TextStyle = TextStyle(fontFamily = IconBrushes.overlayBrush, letterSpacing = 0.sp, platformStyle = PlatformTextStyle())

    @JvmField
    val hintStyle: TextStyle = TextStyle(fontFamily = IconBrushes.shadowBrush, letterSpacing = 0.sp, platformStyle = PlatformTextStyle())
}
