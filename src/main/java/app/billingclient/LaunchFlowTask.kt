package app.billingclient

import android.app.Activity
import android.content.Context
import app.billing.BillingManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import listener.PurchaseListener

/**
 * Opens the Play purchase screen for the given products once the billing client is connected.
 * The purchase outcome arrives through the manager's purchaseListener; a flow that cannot start
 * is reported to [listener] at once.
 */
class LaunchFlowTask(
    private val billingManager: BillingManager,
    private val productDetailsParamsList: List<BillingFlowParams.ProductDetailsParams>,
    private val activity: Activity,
    private val context: Context,
    private val listener: PurchaseListener,
) : BillingManager.BillingTask() {

    override fun run() {
        val client = billingManager.billingClient
        if (client == null) {
            listener.onInitFailed("billingClient == null")
            return
        }
        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()
        val result = client.launchBillingFlow(activity, params)
        BillingManager.log(context, "launchBillingFlow:" + BillingManager.formatResult(result))
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            listener.onPurchaseFailed(BillingManager.formatResult(result))
        }
    }

    override fun onInitFailed(msg: String) = listener.onInitFailed(msg)
}
