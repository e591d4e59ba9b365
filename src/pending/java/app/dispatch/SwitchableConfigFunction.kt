/*
 * Holds three stateless configuration callbacks chosen by kind and applied to the argument passed
 * to invoke. One delegates, and one tags a semantics node with a fixed string for both test lookup
 * and content description. The last registers two entries on a builder.
 */
package app.dispatch

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.testTag
import com.inmobi.media.gi_2
import com.inmobi.media.oi_2

/** One-argument configuration callback whose action is chosen by [kind]. */
class SwitchableConfigFunction(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(arg1: Any?): Any? {
        return when (kind) {
            0 -> gi_2.c(arg1 as oi_2)
            1 -> {
                val receiver = arg1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver
                receiver.testTag = "countdown_timer_text"
                receiver.contentDescription = "countdown_timer_text"
                Unit
            }
            else -> {
                val builder = arg1 as lh.b_2
                builder.a(kh.d_2.a, kh.e_2.a(3, null))
                builder.a(kh.b_2.a, kh.e_2.b(2, null))
                Unit
            }
        }
    }
}
