package listener

import com.android.billingclient.api.ProductDetails

/**
 * Result of a product details query made through [app.billing.BillingManager].
 */
interface SkuQueryListener {
    fun onSkuDetailsLoaded(result: List<ProductDetails>?)

    fun onError(error: String?)

    /** The billing service could not be connected. */
    fun onInitFailed(initError: String?)
}
