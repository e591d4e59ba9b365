/*
 * Composable list rows for a settings-style screen, each a 15 dp horizontally padded column with a
 * 50 dp content line above a 0.5 dp accent divider. The rows differ in which part takes clicks.
 * checkboxRow and textFieldRow make only the label area clickable, so the trailing control handles
 * its own input. selectableRow and textButtonRow make the whole column clickable. The rows keep no
 * state: callers own every checked flag and text value and pass them back in on recomposition.
 */
package app.ui.rows

import app.theme.ColorPalette
import app.theme.TextStyles
import app.components.HorizontalSpacer
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Checkbox
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun checkboxRow(
    text: String,
    enabled: Boolean,
    onEnabledChange: ((Boolean) -> Unit)?,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp)
    ) {

        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier.fillMaxWidth().height(50.dp)
        ) {

            // weight(1f) gives the label all width the spacer and checkbox leave free, so the
            // checkbox stays pinned at the end and only this label area runs onClick.
            Box(
                contentAlignment = Alignment.CenterStart,
                modifier = Modifier
                    .weight(1.0f)
                    .fillMaxHeight()
                    .clickable(onClick = onClick)
            ) {
                Text(text = text, style = TextStyles.titleStyle.copy(
                    color = ColorPalette.surface,
                    fontSize = 16.sp))
            }
            HorizontalSpacer(20, null)
            // When onEnabledChange is null, Material's Checkbox takes no input, so the row reacts
            // only through the label click, as the overload below relies on.
            Checkbox(checked = enabled, onCheckedChange = onEnabledChange)
        }

        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = ColorPalette.accent,
            thickness = 0.5.dp
        )
    }
}

/** A [checkboxRow] toggled by a click on the row: the box shows [checked] and does not take clicks itself. */
@Composable
fun checkboxRow(text: String, checked: Boolean, onClick: () -> Unit) =
    checkboxRow(text, checked, null, onClick)

@Composable
fun selectableRow(
    text: String,
    enabled: Boolean = false,
    onClick: () -> Any?
) {
    // clickable comes before padding here, so the click area includes the 15 dp side margins. In
    // textButtonRow the order is reversed and the margins do not respond.
    Column(
        modifier = Modifier
            .clickable { onClick() }
            .fillMaxWidth()
            .padding(horizontal = 15.dp)
    ) {

        Box(
            contentAlignment = Alignment.CenterStart,
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
        ) {
            // enabled changes only the text colour, primaryColor when true and surface otherwise.
            // It never disables the click, and onClick's return value is discarded.
            Text(text,
                style = TextStyles.body.copy(
                    color = if (enabled) ColorPalette.primaryColor else ColorPalette.surface,
                    fontSize = 16.sp
                )
            )
        }

        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = ColorPalette.accent,
            thickness = 0.5.dp
        )
    }
}


@Composable
fun textButtonRow(
    text: String,
    selected: Boolean,
    onClick: () -> Any?
) {
    Column(
        modifier = Modifier.padding(horizontal = 15.dp).fillMaxWidth()
            .clickable { onClick() }
    ) {

        Box(
            contentAlignment = Alignment.CenterStart,
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
        ) {

            // The Text and Checkbox overlap in one Box, so the 50 dp end padding keeps long labels
            // from running under the checkbox aligned to the end.
            Text(text, Modifier.padding(end = 50.dp), textAlign = TextAlign.Start,
                style = TextStyles.body.copy(
                    color = ColorPalette.surface,
                    fontSize = 16.sp
                )
            )
            // With onCheckedChange null the box only mirrors selected. Toggling must happen in the
            // caller's onClick, which then passes the new value back.
            Checkbox(checked = selected, onCheckedChange = null, modifier = Modifier.align(Alignment.CenterEnd))
        }

        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = ColorPalette.accent,
            thickness = 0.5.dp
        )
    }
}

@Composable
fun textFieldRow(
    text: String,
    value: String,
    onValueChange: (String) -> Unit,
    decimles: Int = 3,
    onClick: () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp)) {

        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start,
            modifier = Modifier.fillMaxWidth().height(50.dp)) {

            // Only the label area runs onClick. Taps on the field focus it for editing instead.
            Box(contentAlignment = Alignment.CenterStart,
                modifier = Modifier.weight(1.0f).fillMaxHeight().clickable(onClick = onClick)) {

                Text(text = text, style = TextStyles.body.copy(color = ColorPalette.surface, fontSize = 16.sp))
            }

            HorizontalSpacer(10, null)

            // Each keystroke's raw text goes to onValueChange with no filtering here.
            // KeyboardType.Number only requests a numeric keyboard and does not restrict
            // characters, so the caller must validate. The background is applied before the 8 dp
            // padding, so the text sits inset inside the rounded shape.
            BasicTextField(value = value, onValueChange = onValueChange,
                modifier = Modifier.size(80.dp).background(ColorPalette.border, RoundedCornerShape(6)).padding(8.dp, 8.dp),
                textStyle = TextStyles.body.copy(color = ColorPalette.surface, fontSize = 16.sp, textAlign = TextAlign.Center),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true)
        }

        Divider(modifier = Modifier.fillMaxWidth(), color = ColorPalette.accent, thickness = 0.5.dp)
    }
}
