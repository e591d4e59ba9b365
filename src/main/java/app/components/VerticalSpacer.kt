package app.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** Empty vertical space of [height], added after [modifier] when one is given. */
@Composable
fun VerticalSpacer(height: Dp, modifier: Modifier? = null) {
    Spacer((modifier ?: Modifier).height(height))
}
