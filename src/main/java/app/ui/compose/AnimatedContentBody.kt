/*
 * A composable body that ignores its scope and shows StreakNumber for the target count.
 */
package app.ui.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable

class AnimatedContentBody : @Composable (AnimatedContentScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, targetCount: Int) = StreakNumber(targetCount)
}
