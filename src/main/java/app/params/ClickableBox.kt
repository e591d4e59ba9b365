/*
 * Wraps content in a centered Box that responds to clicks as a button, with a padded and
 * shape-clipped touch area.
 */
package app.params

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

@Composable
fun ClickableBox(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(3.dp),
    enabled: Boolean = true,
    shape: RoundedCornerShape = CircleShape,
    content: @Composable () -> Unit,
) {
    // Order matters: padding first keeps the touch and ripple area inside the padding, and
    // clipping before clickable bounds the ripple to the shape, a circle by default.
    val clickable = Modifier
        .padding(padding)
        .clip(shape)
        .clickable(
            enabled = enabled,
            role = Role.Button,
            onClick = onClick
        )

    Box(
        modifier = clickable.then(modifier),
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}
