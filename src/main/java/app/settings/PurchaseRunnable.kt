/*
 * Stores the enable flag on RemoveAdsActivity and, when it is true, starts buying the first
 * registered SKU. The purchase goes through a network check and a cached SkuDetail lookup, then
 * builds billing params with the product's offer token when it has one. The launch is handed to
 * BillingManager.ensureConnected as a LaunchFlowTask while holding the manager's lock. Every
 * failure along this path reaches the user as a BillingError through
 * AnalyticsFragmentBridge.showPurchaseMessage.
 */
package app.settings

import android.text.TextUtils
import android.util.Log
import app.billing.BillingError
import app.billing.BillingManager
import app.billingclient.LaunchFlowTask
import app.billing.IapManager
import com.android.billingclient.api.BillingFlowParams
import app.billing.PurchaseCallback
import util.NetworkUtils
import app.billing.SkuRegistry
import com.android.billing.data.SkuDetail
import com.zaldadex.workout.framework.feature.me.RemoveAdsActivity

class PurchaseRunnable(
    val activity: RemoveAdsActivity,
    val enable: Boolean,
) : Runnable {
    override fun run() {
        // The flag is written before it is checked, so a run with false only clears the request
        // and starts nothing.
        activity.purchaseRequested = enable

        if (activity.purchaseRequested) {
            IapManager.getInstance()
            // Only the first entry of validSkus is bought; an empty list throws here, outside the
            // try block.
            val productId = SkuRegistry.validSkus[0] as String
            // One bridge instance reports every outcome of this run and is also given to
            // PurchaseCallback.
            val listener = AnalyticsFragmentBridge(activity)
            // 1 check network
            if (!NetworkUtils.isAvailable(activity)) {
                Log.d("IapManager", "net error")
                listener.showPurchaseMessage(BillingError("iap network error"))
            } else {
                // 2 check skuDetails
                val detail: SkuDetail? = app.iap.IapManager.skuDetailsCache[productId]
                if (detail == null) {
                    Log.d("IapManager", "makePurchase stop, skuDetails is null, try again later")
                    listener.showPurchaseMessage(BillingError("makePurchase stop, skuDetails is null, try again later"))
                } else {
                    try {
                        val offerToken = IapManager.getOfferToken(detail.productDetails)
                        val productDetailsParamsList = ArrayList<BillingFlowParams.ProductDetailsParams>()

                        // setProductDetails takes the one-time offer's token when the product has one
                        val productDetailsParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
                        productDetailsParamsBuilder.setProductDetails(detail.productDetails)

                        val productDetailsParams: BillingFlowParams.ProductDetailsParams
                        // An empty offer token leaves the params without an offer, so the product
                        // is bought with its plain details.
                        if (offerToken.length > 0) {
                            if (TextUtils.isEmpty(offerToken)) {
                                throw IllegalArgumentException("offerToken can not be empty")
                            }
                            productDetailsParamsBuilder.setOfferToken(offerToken)
                            productDetailsParams = productDetailsParamsBuilder.build()
                        } else {
                            productDetailsParams = productDetailsParamsBuilder.build()
                        }
                        productDetailsParamsList.add(productDetailsParams)

                        val billingManager = BillingManager.getInstance()
                        val purchaseCallback = PurchaseCallback(detail, listener)
                        // Locking the manager keeps the listener assignment and the connect call
                        // together relative to other code that locks the same object.
                        synchronized(billingManager) {
                            val context = activity.applicationContext
                            BillingManager.logStep(context, "startBilling")
                            // The callback is stored on the manager before connecting, so it is
                            // already set when the launched flow reports back.
                            billingManager.purchaseListener = purchaseCallback
                            billingManager.ensureConnected(
                                context,
                                LaunchFlowTask(billingManager, productDetailsParamsList, activity, context, purchaseCallback),
                            )
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        Log.d("IapManager", "makePurchase startBilling exception")
                        listener.showPurchaseMessage(BillingError("makePurchase startBilling exception"))
                    }
                }
            }
        }
    }
}
