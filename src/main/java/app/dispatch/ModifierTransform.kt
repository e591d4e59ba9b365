/*
 * A one-argument function whose kind, fixed at construction, chooses between passing an Int to a
 * helper and tagging a Compose semantics receiver.
 */
package app.dispatch

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.testTag
import com.inmobi.media.f6_2

class ModifierTransform(val kind: Int) : Function1<Any?, Any?> {
    override operator fun invoke(input: Any?): Any? = when (kind) {
        0 -> f6_2.a(input as Int)
        else -> {
            val receiver = input as androidx.compose.ui.semantics.SemanticsPropertyReceiver
            // The test tag and content description get the same string, so tests can find the node
            // by either one.
            receiver.testTag = "timer_container"
            receiver.contentDescription = "timer_container"
            Unit
        }
    }
}
