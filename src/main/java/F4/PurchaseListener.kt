package F4

import com.android.billingclient.api.Purchase

/**
 * Result of a purchase query under the names the test tools use: the billing service could not be
 * connected, the query failed, or the owned purchases.
 */
interface PurchaseListener : listener.BillingListener {

    fun onConnectFailed(s: String)

    fun onQueryFailed(s: String)

    fun onPurchasesQueried(list: ArrayList<Purchase>)

    override fun onInitFailed(initError: String?) = onConnectFailed(initError ?: "")

    override fun onError(error: String?) = onQueryFailed(error ?: "")

    override fun onSuccess(purchaseList: ArrayList<Purchase>?) = onPurchasesQueried(purchaseList ?: ArrayList())
}
