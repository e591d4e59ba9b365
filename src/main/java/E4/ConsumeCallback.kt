package E4

import android.content.Context
import app.billing.BillingManager
import app.billing.ConsumeListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase

/**
 * Consumes [purchase] once [billingManager] is connected, so that it can be bought again, and
 * reports the outcome to [listener].
 */
class ConsumeCallback(
    private val billingManager: BillingManager,
    private val purchase: Purchase,
    private val context: Context,
    private val listener: ConsumeListener
) : BillingManager.BillingTask() {

    override fun run() {
        val client = billingManager.billingClient
        if (client == null) {
            listener.onError("billingClient == null")
            return
        }
        val params = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        client.consumeAsync(params) { result, _ ->
            BillingManager.log(context, "consume:" + BillingManager.formatResult(result))
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                listener.onSuccess()
            } else {
                listener.onFailure()
            }
        }
    }

    override fun onInitFailed(msg: String) = listener.onError(msg)
}
