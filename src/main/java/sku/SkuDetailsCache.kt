package sku

import com.android.billing.data.SkuDetail

/** The product details loaded from the billing service, by product id (kept by [app.iap.IapManager]). */
object SkuDetailsCache {
    @JvmStatic
    val details: Map<String, SkuDetail>
        get() = app.iap.IapManager.skuDetailsCache
}
