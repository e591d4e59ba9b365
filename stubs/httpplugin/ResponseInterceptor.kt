// Stand-in for a response handler inside the unserved Moloco SDK (R8-renamed): the suspend block its
// Ktor client plugin installs on io.ktor.client.plugins.api.ResponseHook, referenced by the merged dispatch
// code (app.dispatch.ClientPluginFunction). No Moloco client is ever made here, so it never runs; when
// called it leaves the response as it is.
package httpplugin

import io.ktor.client.plugins.api.OnResponseContext
import io.ktor.client.statement.HttpResponse

class ResponseInterceptor private constructor() {
    /** The handler the plugin installs on its responses; [plugin] is the plugin builder it reads its settings from. */
    class Handler(@JvmField val plugin: Any?, completion: Any?) :
        suspend (OnResponseContext, HttpResponse) -> Unit {
        override suspend fun invoke(p1: OnResponseContext, p2: HttpResponse) {
        }
    }
}
