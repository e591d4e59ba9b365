/*
 * Runnable selecting among deferred tasks by kind, most of which route errors to callbacks. An
 * exception is reduced to its message in a MessageError, a TaskError goes to the request's
 * callback, and a JSONException becomes a JsonError. Other kinds forward a string or a function to
 * static methods, or run a queued command on behalf of an executor.
 */
package app.dispatch

import app.ads.JsonError
import app.callback.tasks.JsonTask
import callback.ResultCallback
import errors.MessageError
import errors.TaskError
import errortypes.ErrorType
import requests.CallbackRequest

import com.inmobi.ads.InMobiBanner
import com.inmobi.media.gi_2

import org.json.JSONException

class PairedRunnable(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Runnable {

    override fun run() {
        when (kind) {

            0 -> {
                val intent = first as gi_2
                val jsonString = second as String
                gi_2.d(intent,jsonString)
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = first as ResultCallback<*, MessageError>
                val exception = second as Exception
                // Only the message is kept, and it may be null; the exception's type and stack
                // trace are dropped.
                callback.onFailure(MessageError(exception.message))
            }

            2 -> {
                val request = first as CallbackRequest
                val error = second as TaskError
                request.getCallback().onFailure(error)
            }

            3 -> {
                val task = first as JsonTask
                val param = second as JSONException
                // As with kind 1, only the JSONException's message is carried into the JsonError,
                // paired with a new ErrorType.
                task.callback.onFailure(JsonError(ErrorType(), param.message))
            }

            4 -> {
                val command = second as Runnable
                val executor = first as tc.o_2
                val semaphore = executor.b
                // The finally block calls release() on the executor's b field and then a() even
                // when command throws, so the release happens on every path. The exception still
                // propagates after both calls.
                try {
                    command.run()
                } finally {
                    semaphore.release()
                    executor.a()
                }
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                InMobiBanner.a(
                    first as InMobiBanner,
                    second as () -> Unit
                )
            }
        }
    }
}
