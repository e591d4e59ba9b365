package app.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Empty horizontal space of [width], added after [modifier] when one is given. */
@Composable
fun HorizontalSpacer(width: Dp, modifier: Modifier? = null) {
    Spacer((modifier ?: Modifier).width(width))
}

/** Empty horizontal space of [widthDp] dp. */
@Composable
fun HorizontalSpacer(widthDp: Int, modifier: Modifier?) {
    HorizontalSpacer(widthDp.dp, modifier)
}
