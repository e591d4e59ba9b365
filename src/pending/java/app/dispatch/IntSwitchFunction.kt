package app.dispatch

import client.CoroutineScopeWrapper
import com.inmobi.media.Rf_2
import plugins.PluginLogger
import plugins.RequestInterceptor
import plugins.ResponseHandler
import plugins.ResponseInterceptor
import request.RequestPhases
import response.ResponsePhases
import java.lang.ref.WeakReference

class IntSwitchFunction(private val selector: Int) : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? {
        when (selector) {
            0 -> return Rf_2.a(p as WeakReference<*>?)
            1 -> {
                val it = p as Int
                return it >= 0
            }
            else -> {
                val scope = p as CoroutineScopeWrapper
                PluginLogger.logger
                val requestPhase = RequestPhases.phase
                val requestInterceptor = RequestInterceptor(3, null)
                scope.requestPipeline.intercept(requestPhase, requestInterceptor)

                val responsePhase = ResponsePhases.phase
                val responseInterceptor = ResponseInterceptor(scope, null)
                val responsePipeline = scope.responsePipeline
                responsePipeline.intercept(responsePhase, responseInterceptor)
                responsePipeline.intercept(responsePhase, ResponseHandler(3, null))

                return Unit
            }
        }
    }
}
