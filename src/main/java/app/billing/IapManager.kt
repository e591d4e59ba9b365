/*
 * Keeps one shared billing helper that starts product-detail and purchase queries, launches the
 * purchase flow for the first in-app product, and picks subscription offer tokens. queryPurchases
 * sends the in-app and subscription detail queries through BillingManager, then starts a coroutine
 * on this helper's own IO scope with the application context. queryPurchase turns the
 * callback-based purchase query into a suspend call: QueryPurchaseCallback holds the continuation,
 * and the query runs once the billing manager is connected. Failures thrown while queueing the
 * query come back as a failed Result.
 */
package app.billing

import android.content.Context
import android.util.Log
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class IapManager {

    companion object {
        /**
         * Volatile so a thread that skips the lock in get still sees a fully built instance
         * written by another thread.
         */
        @Volatile
        private var _instance: IapManager? = null

        // The store now holds subscriptions that the billing service no longer reports.
        fun onSubsEmpty() {
            Log.w("IapManager", "Subs: query returned no subscription, stored subscriptions lapse")
        }

        fun get(): IapManager {
            // The outer check skips the lock once the instance exists, and the inner check stops
            // two threads that both saw null from each building one.
            if (_instance == null) {
                synchronized(this) {
                    if (_instance == null) {
                        _instance = IapManager()
                    }
                }
            }
            return _instance!!
        }

        @JvmStatic
        fun getInstance(): IapManager = get()

        // Picks the offer token of the cheapest pricing phase among subscription offers
        fun getOfferToken(skuDetails: ProductDetails): String {
            var offerToken = ""
            // Only subscription products are searched, so any other type, or a product with no
            // offers, returns an empty token.
            if (skuDetails.productType == "subs") {
                val offers = skuDetails.subscriptionOfferDetails
                if (!offers.isNullOrEmpty()) {
                    var minPrice = Long.MAX_VALUE
                    for (offer in offers) {
                        val pricingPhases = offer.pricingPhases.pricingPhaseList
                        for (phase in pricingPhases) {
                            val price = phase.priceAmountMicros
                            // Strict less-than keeps the first offer on ties. With offer A phases
                            // [0, 9990000] and offer B [4990000], the minimum is 0, so A's token
                            // is returned.
                            if (price < minPrice) {
                                offerToken = offer.offerToken
                                minPrice = price
                            }
                        }
                    }
                }
            }
            return offerToken
        }
    }

    fun queryPurchases(context: Context) {
        // Each detail query is sent only when its SKU list is non-empty.
        if (SkuRegistry.validSkus.isNotEmpty()) {
            BillingManager.get().querySkuDetails(context, SkuRegistry.validSkus, "inapp", SkuDetailsCallback())
        }
        if (SkuRegistry.subscriptionSkus.isNotEmpty()) {
            BillingManager.get().querySkuDetails(context, SkuRegistry.subscriptionSkus, "subs", SubscribeSkuDetailsCallback())
        }
        // A mutable holder starting at null, passed into the coroutine so its steps can share one
        // value.
        val replaceSettings = Ref.ObjectRef<Any?>()
        // The application context is passed on so the coroutine does not keep a screen alive.
        val applicationContext = context.applicationContext
        Log.i("IapManager", "queryPurchaseByType")
        scope.launch(block = QueryPurchasesCoroutine(replaceSettings, this, applicationContext))
    }

    /**
     * Starts the purchase of the first in-app product ([SkuRegistry.validSkus]) from the screen in
     * front; the outcome goes to that remove-ads screen's purchase listener ([PurchaseListener]:
     * stores the purchase, shows the success or failure message), else to the billing manager's
     * current one. Without loaded product details or a screen, that listener gets the failure.
     */
    fun buy() {
        val manager = BillingManager.get()
        // Null when validSkus is empty, which leaves details null and takes the failure path
        // below.
        val sku = SkuRegistry.validSkus.firstOrNull() as String?
        val details = sku?.let { app.iap.IapManager.skuDetailsCache[it]?.productDetails }
        // The last entry in the tracker's stack that is not finishing is treated as the screen in
        // front.
        val activity = app.activity.tracker.ActivityStack.activities.lastOrNull { !it.isFinishing }
        val listener = (activity as? com.zaldadex.workout.framework.feature.me.RemoveAdsActivity)
            ?.let { PurchaseListener(com.zaldadex.workout.framework.feature.me.RemoveAdsActivity.Callback(it)) }
            ?: manager.purchaseListener
        if (details == null || activity == null) {
            Log.i("IapManager", "buy: no product details for $sku")
            listener?.onPurchaseFailed("6 # product details not loaded")
            return
        }
        val params = com.android.billingclient.api.BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(details)
            .build()
        // If no listener exists at all, the method returns without launching the flow.
        manager.launchBillingFlow(activity, listOf(params), listener ?: return)
    }

    /**
     * SupervisorJob keeps one failed query coroutine from cancelling the others in this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    suspend fun queryPurchase(context: Context, skuType: String) = suspendCancellableCoroutine<Result<List<Purchase>>> { continuation ->
        try {
            val billingManager = BillingManager.get()
            val callback = QueryPurchaseCallback(skuType, continuation)
            // Locking on the billing manager serialises this queueing with other code that locks
            // on the same object.
            synchronized(billingManager) {
                val applicationContext = context.applicationContext
                BillingManager.logCall(applicationContext, "queryPurchase")
                billingManager.runWhenConnected(
                    applicationContext,
                    QueryPurchaseTask(billingManager, skuType, applicationContext, callback)
                )
            }
        } catch (e: Throwable) {
            Log.e("IapManager", "queryPurchaseByType $skuType threw: ${e.message}")
            // Hand the failure back as a result value instead of throwing
            if (continuation.isActive) continuation.resume(Result.failure(e))
        }
    }

}
