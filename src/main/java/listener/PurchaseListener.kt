package listener

import com.android.billingclient.api.Purchase

/**
 * Result of a purchase flow started through [app.billing.BillingManager]. Failure messages have
 * the form "<response code> # <message>", e.g. "1 # User canceled".
 */
interface PurchaseListener {
    fun onPurchaseSuccess(purchases: List<@JvmSuppressWildcards Purchase>?)

    fun onPurchaseFailed(msg: String?)

    /** The billing service could not be connected. */
    fun onInitFailed(msg: String?)
}
