package app.dispatch

import io.ktor.client.HttpClient as CoroutineScopeWrapper
import com.inmobi.media.Rf_2
import io.ktor.client.plugins.defaultTransformers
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
                // The client's default request/response transformers: R8 had inlined the body of the
                // library's public HttpClient.defaultTransformers() here (its interceptors are internal).
                scope.defaultTransformers()

                return Unit
            }
        }
    }
}
