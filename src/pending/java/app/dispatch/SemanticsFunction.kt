package app.dispatch

import com.inmobi.media.gi_2
import com.inmobi.media.oi_2
import httpclient.PluginBuilder
import httpclient.RequestHook
import httpplugin.RequestInterceptor
import semantics.PropertyReceiver
import semantics.SemanticsSetters

class SemanticsFunction(@JvmField val kind: Int) : (Any) -> Any? {
    override fun invoke(p1: Any): Any? = when (kind) {
        0 -> gi_2.b(p1 as oi_2)
        1 -> {
            val builder = p1 as PropertyReceiver
            SemanticsSetters.setContentDescription(builder, "Ad Badge")
            SemanticsSetters.setTestTag(builder, "Ad Badge")
            Unit
        }
        2 -> {
            val plugin = p1 as PluginBuilder
            plugin.on(RequestHook.INSTANCE, RequestInterceptor.Handler(plugin, null))
            Unit
        }
        else -> (p1 as CharSequence).length
    }

}
