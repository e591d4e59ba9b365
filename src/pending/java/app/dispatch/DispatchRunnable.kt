/*
 * Defers one of three callback deliveries until run is called, with kind deciding how first and
 * second are cast and used. Kind 0 passes both to W1_2.b, kind 1 reports an error to a
 * PendingRequest's callback, and any other value hands a ResultEvent to the ReplaceEvent's
 * callback.
 */
package app.dispatch

import app.callback.tasks.ReplaceEvent
import com.inmobi.ads.AdMetaInfo
import com.inmobi.media.W1_2
import kotlin.jvm.internal.Ref
import requests.PendingRequest
import results.ResultCallback
import results.ResultEvent

class DispatchRunnable(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Runnable {
    override fun run() {

        when (kind) {
            0 -> W1_2.b(first as W1_2, second as AdMetaInfo)
            1 -> {
                val request = first as PendingRequest
                // The ObjectRef is read when run executes, so the error reported is whatever
                // element holds at that moment, not at construction.
                val exception = second as Ref.ObjectRef<*>
                @Suppress("UNCHECKED_CAST")
                val callback = request.getCallback() as ResultCallback<Any?, Any?>
                callback.onError(exception.element)
            }

            else -> {
                val message = first as ReplaceEvent
                val request = second as ResultEvent
                val callback = message.callback
                callback.onResult(request)
            }
        }
    }
}
