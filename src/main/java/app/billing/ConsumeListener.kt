package app.billing

/** Outcome of consuming one purchase through [BillingManager.consume]. */
interface ConsumeListener {
    /** The purchase was consumed. */
    fun onSuccess()

    /** Play answered with an error code (the purchase stays owned). */
    fun onFailure()

    /** The billing service could not be used. */
    fun onError(error: String)
}
