package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes

/*
 * 应用的形状样式
 */
object ShapeStyles {
    /**
     * One shared Shapes built from RoundedCornerShape of 8, 12 and 15, used by ComposeAppBar.
     */
    @JvmField
    val roundedShape: Shapes = Shapes(
        RoundedCornerShape(8),
        RoundedCornerShape(12),
        RoundedCornerShape(15)
    )
}
