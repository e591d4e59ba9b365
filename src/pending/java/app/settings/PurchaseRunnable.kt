package app.settings

import android.text.TextUtils
import android.util.Log
import app.billing.BillingError
import app.billing.BillingManager
import app.billingclient.LaunchFlowTask
import app.iap.IapManager
import app.billing.PurchaseCallback
import app.iap.SkuConfig
import util.NetworkUtils
import app.billing.SkuRegistry
import com.android.billing.data.SkuDetail
import com.zaldadex.workout.framework.feature.me.RemoveAdsActivity
import com.google.android.gms.internal.play_billing.zzbj

class PurchaseRunnable(
    val activity: RemoveAdsActivity,
    val enable: Boolean,
) : Runnable {
    override fun run() {
        activity.purchaseRequested = enable

        if (activity.purchaseRequested) {
            IapManager.fetch()
            val productId = SkuConfig.skuIds[0] as String
            val listener = PurchaseResultListener(activity)
            // 1 check network
            if (!NetworkUtils.isAvailable(activity)) {
                Log.d("IapManager", "net error")
                listener.onPurchaseFailed(BillingError("iap network error"))
            } else {
                // 2 check skuDetails
                val detail: SkuDetail? = SkuRegistry.skuDetails[productId]
                if (detail == null) {
                    Log.d("IapManager", "makePurchase stop, skuDetails is null, try again later")
                    listener.onPurchaseFailed(BillingError("makePurchase stop, skuDetails is null, try again later"))
                } else {
                    try {
                        val offerToken = IapManager.getOfferToken(detail.productDetails)
                        val productDetailsParamsList = ArrayList<d6.d_2.a_2>()

                        val productDetailsParamsBuilder = d6.d_2.a_2.a_3()
                        val productDetails = detail.productDetails
                        productDetailsParamsBuilder.a = productDetails
                        if (productDetails.a() != null) {
                            val defaultOfferToken: String? = productDetails.a().d
                            if (defaultOfferToken != null) {
                                productDetailsParamsBuilder.b = defaultOfferToken
                            }
                        }

                        val productDetailsParams: d6.d_2.a_2
                        if (offerToken.length > 0) {
                            if (TextUtils.isEmpty(offerToken)) {
                                throw IllegalArgumentException("offerToken can not be empty")
                            }
                            productDetailsParamsBuilder.b = offerToken
                            zzbj.zzc(productDetailsParamsBuilder.a, "ProductDetails is required for constructing ProductDetailsParams.")
                            productDetailsParams = d6.d_2.a_2(productDetailsParamsBuilder)
                        } else {
                            zzbj.zzc(productDetailsParamsBuilder.a, "ProductDetails is required for constructing ProductDetailsParams.")
                            productDetailsParams = d6.d_2.a_2(productDetailsParamsBuilder)
                        }
                        productDetailsParamsList.add(productDetailsParams)

                        val billingManager = BillingManager.getInstance()
                        val purchaseCallback = PurchaseCallback(detail, listener)
                        synchronized(billingManager) {
                            val context = activity.applicationContext
                            BillingManager.logStep(context, "startBilling")
                            billingManager.purchaseListener = purchaseCallback
                            billingManager.ensureConnected(
                                context,
                                LaunchFlowTask(billingManager, productDetailsParamsList, activity, context, purchaseCallback),
                            )
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        Log.d("IapManager", "makePurchase startBilling exception")
                        listener.onPurchaseFailed(BillingError("makePurchase startBilling exception"))
                    }
                }
            }
        }
    }
}
