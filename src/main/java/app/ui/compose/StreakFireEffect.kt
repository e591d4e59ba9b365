/*
 * Plays a loaded Lottie composition in two stages and must run in a coroutine such as a
 * LaunchedEffect, because both stages suspend.
 */
package app.ui.compose

import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionResult

// Plays the whole animation once, then the section between frames 109 and 195.
suspend fun StreakFireEffect(
    controller: LottieAnimatable,
    stateHolder: LottieCompositionResult
) {
    // While the composition is still loading the value is null and nothing plays.
    stateHolder.value?.let { state ->
        controller.animate(state)

        val preview = LottieClipSpec.Frame(
            min = 109,
            max = 195
        )
        controller.animate(
            composition = state,
            clipSpec = preview
        )
    }
}
