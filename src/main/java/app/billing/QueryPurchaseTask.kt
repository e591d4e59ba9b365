package app.billing

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryPurchasesParams
import listener.BillingListener

/**
 * Queries the owned purchases of one product type ("inapp" or "subs") once the billing client is
 * connected, and reports them to [listener].
 */
class QueryPurchaseTask(
    private val billingManager: BillingManager,
    private val skuType: String,
    private val context: Context,
    private val listener: BillingListener,
) : BillingManager.BillingTask() {

    override fun run() {
        val client = billingManager.billingClient
        if (client == null) {
            listener.onInitFailed("billingClient == null")
            return
        }
        val params = QueryPurchasesParams.newBuilder().setProductType(skuType).build()
        client.queryPurchasesAsync(params) { result, purchases ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                BillingManager.log(context, "queryPurchase OK")
                listener.onSuccess(ArrayList(purchases))
            } else {
                val msg = "queryPurchase error:" + BillingManager.formatResult(result)
                BillingManager.log(context, msg)
                listener.onError(msg)
            }
        }
    }

    override fun onInitFailed(msg: String) = listener.onInitFailed(msg)
}
