package app.jobs

/** Told when a request has finished (whether it succeeded or failed). */
interface ResponseCallback {
    fun onCompleted()
}
