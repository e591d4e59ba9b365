package app.request

import app.result.RequestResult

/** A queued request and the callback that receives its result on the main thread (SwitchRunnable3 mode 1). */
open class RequestTask(@JvmField val callback: Callback) {
    fun interface Callback {
        fun onResult(result: RequestResult)
    }
}
