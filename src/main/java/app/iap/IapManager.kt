/*
 * Keeps the app's record of bought product ids in a private preferences file, split into a
 * one-time list and a subscription list, each stored as a JSON array string. addPurchase reads the
 * right list, appends an unseen id and writes the list back. cacheSkuDetails fills skuDetailsCache
 * from ProductDetails, so ids missing from SkuRegistry can still be sorted by type.
 * migrateLegacyPurchases, guarded by a volatile flag and a lock, copies the older single list into
 * the split lists, and only while both are still empty.
 */
package app.iap

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import appcontext.AppContextHolder
import app.billing.SkuRegistry
import com.android.billing.data.SkuDetail
import com.android.billingclient.api.ProductDetails
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONArray
import org.json.JSONObject

/**
 * IAP 管理器——购买数据本地存取（inapp_purchase_data / subs_purchase_data）、
 * skuDetails 缓存、老版本购买数据迁移。数据保存在 IAP 自有的 SharedPreferences（"iap_sp"）中。
 */
object IapManager {
    // 应用 Context，延迟获取
    val contextLazy = lazy { AppContextHolder.getAppContext() }

    @Volatile
    var purchasesMigrated = false

    /**
     * Keyed by productId, so a later cacheSkuDetails call for the same id replaces the entry;
     * addPurchase and migrateLegacyPurchases read it as a type fallback.
     */
    val skuDetailsCache = ConcurrentHashMap<String, SkuDetail>()

    /**
     * Each call looks up the preferences file by name; no instance is kept here.
     */
    fun getPrefs(): SharedPreferences =
        (contextLazy.value as Context).getSharedPreferences("iap_sp", Context.MODE_PRIVATE)

    /**
     * 读取已保存的内购商品 id 列表；无数据或解析失败时返回空列表。
     */
    fun getInAppPurchases(): List<String> {
        // An empty list is saved as "" (see skuListToJson2), so a missing key and a saved empty
        // list both take the early return.
        val jsonStr = getPrefs().getString(DATA_IN_APP_KEY, "")
        if (jsonStr.isNullOrEmpty()) return emptyList()
        return try {
            // A malformed string throws here and is turned into an empty list instead of failing
            // the caller.
            val arr = JSONArray(jsonStr)
            (0 until arr.length()).map { arr.getString(it) }
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    // 读取已保存的订阅商品 id 列表；无数据或解析失败时返回空列表
    fun getSubsPurchases(): List<String> {
        // Same format and failure handling as getInAppPurchases, applied to the subscription key.
        val jsonStr = getPrefs().getString(DATA_SUBS_KEY, "")
        if (jsonStr.isNullOrEmpty()) return emptyList()
        return try {
            val arr = JSONArray(jsonStr)
            (0 until arr.length()).map { arr.getString(it) }
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    /**
     * 记录一次购买。未给出 type 时：订阅 SKU → "subs"；内购 SKU → "inapp"；
     * 否则取 skuDetailsCache 中的类型，仍没有则按 "subs" 处理。
     * 已记录过的商品直接返回；订阅还会保存购买时间，token 非空时一并保存商品 id、token 和订单号。
     */
    @JvmStatic
    fun addPurchase(purchaseTime: Long, productId: String, purchaseToken: String, originalJson: String, type: String?) {
        // An explicit type skips every lookup. With a null type, an id found in neither SKU set
        // nor the cache becomes "subs". An id in both sets counts as a subscription because that
        // set is checked first.
        val productType = type
            ?: if (productId in SkuRegistry.subscriptionSkus) "subs"
              else if (productId in SkuRegistry.validSkus) "inapp"
              else skuDetailsCache[productId]?.type ?: "subs"
        // Any type other than "inapp", including an unknown string, takes the subscription branch.
        if (productType == "inapp") {
            val list = getInAppPurchases().toMutableList()
            // A duplicate returns before any write, so repeating a subscription purchase also
            // leaves the stored time and token unchanged.
            if (productId in list) return
            list.add(productId)
            getPrefs().edit().putString(DATA_IN_APP_KEY, skuListToJson2(list)).apply()
        } else {
            val list = getSubsPurchases().toMutableList()
            if (productId in list) return
            list.add(productId)
            // All subscription fields go through one editor and one apply, so they are written
            // together.
            getPrefs().edit()
                .putString(DATA_SUBS_KEY, skuListToJson2(list))
                .putLong(NEW_LAST_PURCHASE_TIME, purchaseTime)
                .also {
                    // With an empty token, the earlier product id, token and order entries stay as
                    // they were; originalJson is saved under the order-id key.
                    if (purchaseToken.isNotEmpty()) {
                        it.putString(NEW_SUBS_PURCHASES_PRODUCT_ID, productId)
                        it.putString(NEW_SUBS_PURCHASES_DATA, purchaseToken)
                        it.putString(NEW_SUBS_PURCHASES_ORDERID, originalJson)
                    }
                }
                .apply()
        }
    }

    // convert to json to save
    // 空列表保存为 ""，否则保存为 JSONArray 字符串
    fun skuListToJson2(skuList: List<String>): String {
        // Returning "" instead of "[]" lets the readers' isNullOrEmpty check return early; the
        // readers also accept "[]".
        if (skuList.isEmpty()) return ""
        val arr = JSONArray()
        for (s in skuList) arr.put(s)
        return arr.toString()
    }

    // 老版本 purchase data
    fun getLegacyPurchases(): List<String> {
        // The legacy value is a JSON object whose PREF_USER_INFO field holds the id array, e.g.
        // {"purchaseList":["a","b"]} gives [a, b]; a missing field throws and yields an empty
        // list.
        val jsonStr = getPrefs().getString(PREF_PURCHASE_DATA, "")
        if (jsonStr.isNullOrEmpty()) return emptyList()
        return try {
            val obj = JSONObject(jsonStr)
            val arr = obj.getJSONArray(PREF_USER_INFO)
            (0 until arr.length()).map { arr.getString(it) }
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    /**
     * 缓存商品详情：内购取一次性购买报价；订阅取第一个订阅方案中
     * priceAmountMicros != 0 的第一个价格阶段。
     * 缺失时价格/币种默认 ""，priceMicros 默认 0，结果以 productId 为键放入 skuDetailsCache。
     */
    @JvmStatic
    fun cacheSkuDetails(skuDetails: List<ProductDetails>?) {
        if (skuDetails == null) return
        for (sd in skuDetails) {
            val productId = sd.productId
            val productType = sd.productType
            // Any product type other than "inapp" is priced from subscription offers.
            val isInApp = productType == "inapp"
            val productDetail = sd.oneTimePurchaseOfferDetails
            // Only the first offer is searched, and phases priced at 0 micros are skipped; phases
            // of 0 then 4990000 micros pick the 4990000 one.
            val subsFirstPhase = sd.subscriptionOfferDetails
                ?.let { it.firstOrNull() as? ProductDetails.SubscriptionOfferDetails }
                ?.pricingPhases
                ?.pricingPhaseList
                ?.firstOrNull { it.priceAmountMicros != 0L }
            val price = if (isInApp) productDetail?.formattedPrice else subsFirstPhase?.formattedPrice
            val micros = if (isInApp) productDetail?.priceAmountMicros else subsFirstPhase?.priceAmountMicros
            val currency = if (isInApp) productDetail?.priceCurrencyCode else subsFirstPhase?.priceCurrencyCode
            // With no matching offer the entry is still cached, with empty price and currency and
            // 0 micros, so its type remains usable as a fallback.
            val skuDetail = SkuDetail(
                productId,
                productType,
                price ?: "",
                micros ?: 0L,
                currency ?: "",
                sd.title,
                sd.name,
                sd,
            )
            skuDetailsCache[productId] = skuDetail
        }
    }

    // 购买迁移
    // 仅当内购和订阅存储都为空时，把老版本 purchase_data 按类型拆分到两份存储；
    // 无法从 SKU 列表判断的商品，按缓存类型归类，默认归为订阅。
    fun migrateLegacyPurchases() {
        // The check is repeated inside the lock because another thread may finish the migration
        // between the two checks.
        if (purchasesMigrated) return
        synchronized(this) {
            if (purchasesMigrated) return
            // Existing split data wins; the legacy list is never merged into lists that already
            // hold ids.
            if (getInAppPurchases().isNotEmpty() || getSubsPurchases().isNotEmpty()) {
                purchasesMigrated = true
                return
            }
            val legacy = getLegacyPurchases()
            if (legacy.isEmpty()) {
                purchasesMigrated = true
                return
            }
            Log.w("IapManager", "Migrating old purchaseData to split storage")
            val newInApp = mutableListOf<String>()
            val newSubs = mutableListOf<String>()
            for (productId in legacy) {
                when {
                    // validSkus is checked first here, the reverse of addPurchase, so an id in
                    // both sets goes to the one-time list.
                    productId in SkuRegistry.validSkus -> newInApp.add(productId)
                    productId in SkuRegistry.subscriptionSkus -> newSubs.add(productId)
                    else -> {
                        // Relies on cacheSkuDetails having run earlier; uncached ids go to
                        // subscriptions.
                        val productType = skuDetailsCache[productId]?.type
                        if (productType == "inapp") newInApp.add(productId) else newSubs.add(productId)
                    }
                }
            }
            // Both lists are rewritten with two separate apply calls, and an empty list is stored
            // as "".
            getPrefs().edit().putString(DATA_IN_APP_KEY, skuListToJson2(newInApp)).apply()
            getPrefs().edit().putString(DATA_SUBS_KEY, skuListToJson2(newSubs)).apply()
            // The legacy entry stays in place; this flag stops a rerun in this process, and after
            // a restart the now non-empty lists stop it.
            purchasesMigrated = true
        }
    }

    // 固定返回 false
    fun isEligible(category: String): Boolean {
        return false
    }

    // consts
    const val DATA_IN_APP_KEY = "inapp_purchase_data"
    const val DATA_SUBS_KEY = "subs_purchase_data"

    const val NEW_LAST_PURCHASE_TIME = "last_purchase_time"
    const val NEW_SUBS_PURCHASES_PRODUCT_ID = "purchase_product_id"
    const val NEW_SUBS_PURCHASES_DATA = "purchase_token"
    const val NEW_SUBS_PURCHASES_ORDERID = "purchase_order_id"

    const val PREF_PURCHASE_DATA = "purchase_data"

    const val PREF_USER_INFO = "purchaseList"
}
