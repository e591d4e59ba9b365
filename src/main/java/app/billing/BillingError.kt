package app.billing

/**
 * A failed billing step, carrying the message reported by the billing service or the app.
 */
class BillingError(message: String?) : Exception(message)
