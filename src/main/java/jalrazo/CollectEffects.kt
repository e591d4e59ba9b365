package jalrazo

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * Hands each effect of [viewModel] to [onEffect] while the screen's lifecycle is at least
 * [lifecycleState] (STARTED when null).
 */
@Composable
fun <F> CollectEffects(
    viewModel: MviViewModel<*, *, F>,
    lifecycleState: Lifecycle.State?,
    onEffect: suspend (F) -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val minState = lifecycleState ?: Lifecycle.State.STARTED
    LaunchedEffect(viewModel, lifecycleOwner, minState) {
        lifecycleOwner.repeatOnLifecycle(minState) {
            viewModel.effects.collect { onEffect(it) }
        }
    }
}
