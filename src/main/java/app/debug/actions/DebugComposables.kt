/*
 * Provides two shared Compose building blocks for debug screens. DebugSection draws a dimmed title
 * above a full-width white card with 16 dp rounded corners, and the card holds the caller's
 * content. DebugTextRow draws one large line of text for use inside such a card. Both take their
 * style from TextStyles.titleStyle and override only the size and, for the title, the colour.
 */
package app.debug.actions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette
import app.theme.TextStyles

@Composable
fun DebugSection(
    title: String,
    content: @Composable ColumnScope.() -> Unit
) {
    Text(
        text = title,
        modifier = Modifier.padding(start = 18.dp, top = 18.dp, bottom = 8.dp),
        style = TextStyles.titleStyle.copy(
            color = ColorPalette.primaryColor.copy(alpha = 0.5f),
            fontSize = 14.sp
        )
    )
    // Modifier order matters here. Padding before clip leaves 12 dp of margin outside the rounded
    // card, and clip before background makes the white fill follow the rounded shape.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(Color.White)
    ) {
        content()
    }
}

@Composable
fun DebugTextRow(
    text: String
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(start = 15.dp, top = 5.dp, bottom = 15.dp),
            style = TextStyles.titleStyle.copy(fontSize = 20.sp)
        )
    }
}
