// Stand-in for a request handler inside the unserved Moloco SDK (R8-renamed): the suspend block its
// Ktor client plugin installs with ClientPluginBuilder.onRequest, referenced by the merged dispatch code
// (app.dispatch.SemanticsFunction kind 2). No Moloco client is ever made here, so it never runs; when
// called it leaves the request as it is.
package httpplugin

import io.ktor.client.plugins.api.OnRequestContext
import io.ktor.client.request.HttpRequestBuilder

class RequestInterceptor private constructor() {
    /** The handler the plugin installs on its requests; [plugin] is the plugin builder it reads its settings from. */
    class Handler(@JvmField val plugin: Any?, completion: Any?) :
        suspend (OnRequestContext, HttpRequestBuilder, Any) -> Unit {
        override suspend fun invoke(p1: OnRequestContext, p2: HttpRequestBuilder, p3: Any) {
        }
    }
}
