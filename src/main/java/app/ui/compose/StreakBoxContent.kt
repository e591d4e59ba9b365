/*
 * Draws the streak screen inside a BoxWithConstraints. It derives a scale factor from the box's
 * maximum width and provides it through LocalDensityScale to StreakColumnContent. When a close
 * callback is given, it also places a clickable blue label at the top end of the same box, drawn
 * after and so over the column.
 */
package app.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.params.decodeString
import app.theme.TextStyles
import androidx.compose.ui.graphics.Color
import app.ui.compose.LocalDensityScale as LocalStreakScale

// Colour of the close label (dodger blue).
private val dodgerBlue = Color(0xFF1E90FF)

class StreakBoxContent(
    private val onCloseClick: (() -> Unit)?,
    private val onPreviousDay: () -> Unit,
    private val onNextDay: () -> Unit,
    private val onInfoClick: () -> Unit,
    private val uiState: StreakUiState,
    private val onActionClick: () -> Unit
) : @Composable (BoxWithConstraintsScope) -> Unit
{
    // scale = (maxWidth - 390) / 334, clamped to 0.65..1. A 360dp width gives a negative value, so
    // 0.65. A 724dp width gives exactly 1.0. Any width up to about 607dp stays at 0.65.
    @Composable
    override fun invoke(p1: BoxWithConstraintsScope) {
        // Shrinks the streak content on small screens
        val scale = (( p1.maxWidth.value - 310f - 80f) / 334f).coerceIn(0.65f, 1.0f)
        CompositionLocalProvider(
            LocalStreakScale provides scale,
            content = StreakColumnContent(
                onPreviousDay = onPreviousDay,
                onNextDay = onNextDay,
                onInfoClick = onInfoClick,
                uiState = uiState,
                onActionClick = onActionClick
            )
        )
        val onClose = onCloseClick
        // No close label is composed when onCloseClick is null.
        if (onClose != null) {
            val style = TextStyles.labelStyle.copy(color = dodgerBlue, fontSize = 14.sp)
            // align is only available in a box scope, so the modifier is built with p1 as
            // receiver.
            val alignedModifier = with(p1) {
                Modifier
                    .padding(top = 100.dp)
                    .align(Alignment.TopEnd)
            }
            // clickable comes after the 100dp top padding, so the padded area above the label does
            // not react to taps.
            val modifier = alignedModifier.clickable { onClose() }
            Text(
                text = decodeString("", ""),
                modifier = modifier,
                style = style
            )
        }
    }

}
