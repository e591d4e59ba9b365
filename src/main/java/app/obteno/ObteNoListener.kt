package app.obteno

/**
 * Outcome of a Google Fit permission (ObteNo) request. Implementers override the failure
 * callback under the name they use; [onDeclined], [onFail] and [onFailure] all reach it.
 */
interface ObteNoListener {
    fun onSuccess()

    fun onFailure() {}

    fun onFail() {
        onFailure()
    }

    fun onDeclined() {
        onFail()
    }
}
