/*
 * Returns either a vertical slide transition or a semantics-labelling step, chosen by id. Only
 * branch 1 reads the argument, and any id other than 0 or 1 returns Unit.
 */
package app.ui.compose

import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.testTag

class AnimationSpecs(private val id: Int) : (Any) -> Any {
    override operator fun invoke(arg: Any): Any {
        return when (this.id) {
            0 -> {
                // New content starts one full height above its place and slides down, while the
                // old content slides out by the library's default offset. Both slides run for 500
                // ms.
                ContentTransform(
                    targetContentEnter = slideInVertically(
                        animationSpec = tween(500),
                        initialOffsetY = { -it }
                    ),
                    initialContentExit = slideOutVertically(animationSpec = tween(500))
                )
            }

            1 -> {
                (arg as SemanticsPropertyReceiver).apply {
                    contentDescription = "rewarded_countdown_timer_custom"
                    testTag = "rewarded_countdown_timer_custom"
                }
                Unit
            }

            else -> Unit
        }
    }
}
