/*
 * Acts as a one-argument function whose body is picked by variant. Variant 0 asks the debug detail
 * screen to download the video named by the captured exercise. Variant 1 unlocks the Mutex held in
 * host. Any other value adds headers to the Ktor default-request builder passed as the argument.
 * Every branch returns Unit.
 */
package app.debug.actions

import app.locale.ExerciseVo
import io.ktor.client.plugins.DefaultRequest.DefaultRequestBuilder
import io.ktor.client.request.headers
import ralrerio.dumbbellapp.homeworkout.debug.DebugActionDetailActivity

/**
 * Function1 shared by several callers; [variant] selects which body runs.
 */
class DispatchingFunction(
    private val variant: Int,
    private val host: Any?,
    private val captured: Any?,
) : kotlin.jvm.functions.Function1<Any?, Any?> {

    override fun invoke(p: Any?): Any? {
        when (variant) {
            0 -> {
                val name = (captured as ExerciseVo).name
                (host as DebugActionDetailActivity).downloadVideo(name)
                return Unit
            }

            1 -> {
                captured as kotlinx.coroutines.CancellableContinuation<*>
                (host as kotlinx.coroutines.sync.Mutex).unlock(null)
                return Unit
            }

            else -> {
                val service = host as com.moloco.sdk.internal.services.x_2
                val headers = captured as com.moloco.sdk.internal.services.M_2
                // The argument must be a DefaultRequestBuilder, otherwise this cast throws before
                // any header is added.
                val builder = p as DefaultRequestBuilder
                builder.headers(com.moloco.sdk.internal.http.c_2(service, headers))
                return Unit
            }
        }
    }
}
