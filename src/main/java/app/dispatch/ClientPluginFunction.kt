/*
 * Single-argument function whose kind picks the action: 0 delegates to gi_2.a, 1 only checks that
 * the argument is a View, and any other kind installs a response handler on a Ktor client plugin
 * builder.
 */
package app.dispatch

import android.view.View
import com.inmobi.media.gi_2
import com.inmobi.media.oi_2
import io.ktor.client.plugins.api.ClientPluginBuilder as PluginBuilder
import httpplugin.ResponseInterceptor

class ClientPluginFunction(@JvmField val kind: Int) : (Any) -> Any? {
    override fun invoke(p1: Any): Any? = when (kind) {
        0 -> gi_2.a(p1 as oi_2)
        1 -> {
            // A non-View argument throws ClassCastException here; otherwise nothing happens and
            // Unit is returned.
            p1 as View
            Unit
        }
        else -> {
            val plugin = p1 as PluginBuilder<*>
            plugin.onResponse(ResponseInterceptor.Handler(plugin, null))
            Unit
        }
    }
}
