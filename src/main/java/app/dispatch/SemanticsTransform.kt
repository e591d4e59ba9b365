/*
 * A one-argument function selected by kind: kind 0 hands the input to a helper, kind 1 tags a
 * Compose semantics receiver, and any other kind ignores its input and returns Unit.
 */
package app.dispatch

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.testTag
import com.inmobi.media.I2_2
import com.inmobi.media.y3_2

class SemanticsTransform(val kind: Int) : Function1<Any?, Any?> {
    override operator fun invoke(input: Any?): Any? = when (kind) {
        0 -> y3_2.a(input as I2_2)
        1 -> {
            val receiver = input as androidx.compose.ui.semantics.SemanticsPropertyReceiver
            receiver.testTag = "rewarded_countdown_timer"
            receiver.contentDescription = "rewarded_countdown_timer"
            Unit
        }
        else -> Unit
    }
}
