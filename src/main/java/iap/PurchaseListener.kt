package iap

import app.billing.BillingError

/** What a purchase screen hears of the billing flow: a failed step (connection, query or purchase). */
interface PurchaseListener {
    fun onBillingError(error: BillingError)
}
