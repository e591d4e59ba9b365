package app.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import ralrerio.dumbbellapp.homeworkout.R

/**
 * Each brush is FontFamily applied to Font with a fixed font id. All seven are built on first use of
 * the class, for example from TextStyles.
 */
object IconBrushes {
    @JvmField
    val cardBrush: FontFamily = FontFamily(Font(R.font.font_compose_card))

    @JvmField
    val buttonBrush: FontFamily = FontFamily(Font(R.font.font_compose_button))

    @JvmField
    val badgeBrush: FontFamily = FontFamily(Font(R.font.font_body_regular))

    @JvmField
    val chipBrush: FontFamily = FontFamily(Font(R.font.font_chip))

    @JvmField
    val iconBrush: FontFamily = FontFamily(Font(R.font.font_title_bold))

    @JvmField
    val overlayBrush: FontFamily = FontFamily(Font(R.font.font_compose_overlay))

    @JvmField
    val shadowBrush: FontFamily = FontFamily(Font(R.font.font_compose_shadow))
}
