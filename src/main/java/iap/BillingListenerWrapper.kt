package iap

import android.text.TextUtils
import android.util.Log
import app.billing.BillingError
import app.billing.BillingManager
import com.android.billingclient.api.Purchase
import app.iap.IapManager as PurchaseStore

/**
 * The billing manager's purchase listener for a purchase screen: purchases the billing service
 * reports as bought are stored; failures (except the user's own cancel) go to the screen's [listener].
 */
class BillingListenerWrapper(private val listener: PurchaseListener) : listener.PurchaseListener {

    override fun onPurchaseSuccess(purchases: List<Purchase>?) {
        Log.i("IapManager", "onPurchaseSuccess")
        val latest = purchases
            ?.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            ?.maxByOrNull { it.purchaseTime } ?: return
        val sku = latest.products.firstOrNull() ?: return
        val orderId = latest.orderId.let { if (TextUtils.isEmpty(it)) null else it } ?: ""
        PurchaseStore.addPurchase(latest.purchaseTime, sku, latest.purchaseToken, orderId,
            PurchaseStore.skuDetailsCache[sku]?.type)
        BillingManager.getInstance().handlePurchase(null, latest)
    }

    override fun onPurchaseFailed(msg: String?) {
        Log.i("IapManager", "onPurchaseFailed: $msg")
        if (msg == null || !msg.contains("1 # User canceled")) {
            listener.onBillingError(BillingError(msg))
        }
    }

    override fun onInitFailed(msg: String?) {
        Log.i("IapManager", "initFailed: $msg")
        listener.onBillingError(BillingError(msg))
    }
}
