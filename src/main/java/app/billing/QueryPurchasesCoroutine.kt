/*
 * Reconciles the purchase records kept in the purchase store's preferences with a fresh query of
 * in-app and subscription purchases. Both queries run concurrently in the given scope, and each
 * failed query is treated as an empty list. The stored in-app list is rewritten when it differs
 * from the query. If no token is stored, the newest subscription fills the token fields. The
 * stored subscription list is then compared: an empty result is ignored within an hour of the last
 * purchase and otherwise clears the stored purchase fields.
 */
package app.billing

import kotlin.collections.firstOrNull
import android.content.Context
import android.text.TextUtils
import android.util.Log
import kotlin.jvm.internal.Ref
import app.iap.IapManager as PurchaseStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class QueryPurchasesCoroutine(
    private val billingHelper: Ref.ObjectRef<Any?>,
    private val iapManager: IapManager,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Run both queries concurrently
        val scopeInapp = scope.async {
            runCatching { iapManager.queryPurchase(context, "inapp") }.getOrElse { Result.failure(it) }
        }
        val scopeSubs = scope.async {
             runCatching {  iapManager.queryPurchase(context, "subs") }.getOrElse { Result.failure(it) }
        }

        val inappResult = scopeInapp.await()
        val subsResult = scopeSubs.await()

        // Log individual query failures
        inappResult.onFailure { Log.e("IapManager", "queryPurchaseByType INAPP failed: ${it.message}") }
        subsResult.onFailure { Log.e("IapManager", "queryPurchaseByType SUBS failed: ${it.message}") }
        
        // A failed query is treated as an empty list
        val inappPurchases = if (inappResult.isSuccess) inappResult.getOrThrow() else emptyList()
        val subsPurchases = if (subsResult.isSuccess) subsResult.getOrThrow() else emptyList()
        
        // Stop when both queries failed, so the stored purchase state is kept
        if (inappResult.isFailure && subsResult.isFailure) {
             Log.e("IapManager", "Both queries failed")
             Log.e("IapManager", "queryPurchase error: All queries failed")
             return
        }

        // Product ids are flattened because a single purchase can list several products.
        Log.w("IapManager", "onQueryPurchaseResult inapp: ${inappPurchases.flatMap { it.products }}, subs: ${subsPurchases.flatMap { it.products }}")

        PurchaseStore.migrateLegacyPurchases()

        val inappSkuList = inappPurchases.flatMap { it.products }
        // The in-app list is written only when it differs from the stored one, compared as ordered
        // lists.
        if (PurchaseStore.getInAppPurchases() != inappSkuList) {
            Log.w("IapManager", "updateInappPurchaseList")
            PurchaseStore.getPrefs().edit().apply {
                putString("inapp_purchase_data", PurchaseStore.skuListToJson2(inappSkuList))
                apply()
            }
        }

        val purchaseToken = PurchaseStore.getPrefs().getString("purchase_token", "")
        // A null token counts as empty, so the newest subscription fills these fields only when no
        // token is stored yet.
        if ((purchaseToken ?: "").length <= 0) {
            val lastPurchase = subsPurchases.maxByOrNull { it.purchaseTime }
            // With no subscription, or none whose first product is present, the stored fields stay
            // unchanged.
            if (lastPurchase != null) {
                 (lastPurchase.products.firstOrNull() as String?)?.let { sku ->
                    PurchaseStore.getPrefs().edit().putString("purchase_product_id", sku)
                        .putString("purchase_token", lastPurchase.purchaseToken)
                        .putLong("last_purchase_time", lastPurchase.purchaseTime)
                        .putString(
                            "purchase_order_id",
                            lastPurchase.orderId.let { if (TextUtils.isEmpty(it)) null else it }
                        )
                        .apply()
                 }
            }
        }
        // Runs again after the token fields may have just been filled from the newest
        // subscription.
        PurchaseStore.migrateLegacyPurchases()

        val subsSkuList = subsPurchases.flatMap { it.products }
        val storedSubs = PurchaseStore.getSubsPurchases()
        // Equal lists, compared in order, skip every write below.
        if (storedSubs != subsSkuList) {
            Log.w("IapManager", "updateSubsPurchaseList")
            if (subsSkuList.isEmpty() && storedSubs.isNotEmpty()) {
                // This is the number of milliseconds since the stored last purchase time. Example:
                // a purchase made 20 minutes ago gives 1,200,000, which is inside the window, so
                // the method returns after onSubsEmpty without writing anything.
                val now = System.currentTimeMillis() - PurchaseStore.getPrefs().getLong(
                    "last_purchase_time",
                    0L
                )
                // Within an hour of the last purchase an empty subs result does not clear the stored data
                if (now in 0L until 3600000L) {
                    Log.i(
                        "IAP",
                        "Subs: Interval(${now}) not expired(3600000)"
                    )
                    IapManager.onSubsEmpty()
                    return
                }
                 // Past the hour, or when the difference is negative because the clock is behind
                 // the stored time, onSubsEmpty still runs and the empty list is then stored.
                 IapManager.onSubsEmpty()
            }

            PurchaseStore.getPrefs().edit().apply {
                putString("subs_purchase_data", PurchaseStore.skuListToJson2(subsSkuList))
                // An empty list also resets the last purchase time and clears the product id,
                // token and order id, so a later run can fill them again from a new subscription.
                if (subsSkuList.isEmpty()) {
                    putLong("last_purchase_time", 0L)
                        .putString("purchase_product_id", "")
                        .putString("purchase_token", "")
                        .putString("purchase_order_id", "")
                }
                apply()
            }
        }

        inappPurchases + subsPurchases
    }
}
