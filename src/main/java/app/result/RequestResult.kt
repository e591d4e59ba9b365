package app.result

/** The outcome of a [app.request.RequestTask]: whether it succeeded, its payload or its error. */
class RequestResult(
    @JvmField val success: Boolean,
    @JvmField val data: Any? = null,
    @JvmField val error: Throwable? = null,
)
