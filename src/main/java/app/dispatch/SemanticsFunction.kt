/*
 * Single-argument function whose kind picks the action: 0 delegates to gi_2.b, 1 labels a Compose
 * semantics node, 2 installs a request handler on a Ktor client plugin builder, and any other kind
 * measures a CharSequence.
 */
package app.dispatch

import com.inmobi.media.gi_2
import com.inmobi.media.oi_2
import io.ktor.client.plugins.api.ClientPluginBuilder as PluginBuilder
import androidx.compose.ui.semantics.contentDescription
import httpplugin.RequestInterceptor
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as PropertyReceiver
import androidx.compose.ui.semantics.testTag

class SemanticsFunction(@JvmField val kind: Int) : (Any) -> Any? {
    /**
     * For kinds outside 0 to 2, the result is the CharSequence's length as a boxed Int, e.g. 3 for
     * "abc"; any other argument type throws ClassCastException.
     */
    override fun invoke(p1: Any): Any? = when (kind) {
        0 -> gi_2.b(p1 as oi_2)
        1 -> {
            val builder = p1 as PropertyReceiver
            // contentDescription and testTag receive the same literal, so the node can be found by
            // that text both in accessibility and in UI tests.
            builder.contentDescription = "Ad Badge"
            builder.testTag = "Ad Badge"
            Unit
        }
        2 -> {
            val plugin = p1 as PluginBuilder<*>
            plugin.onRequest(RequestInterceptor.Handler(plugin, null))
            Unit
        }
        else -> (p1 as CharSequence).length
    }

}
