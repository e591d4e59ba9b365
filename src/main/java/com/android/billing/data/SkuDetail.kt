package com.android.billing.data

import com.android.billingclient.api.ProductDetails

/**
 * The price data of one product, taken from its [ProductDetails]. [priceAmountMicros] is the
 * price times 1,000,000.
 */
class SkuDetail(
    val sku: String,
    val type: String,
    val price: String,
    val priceAmountMicros: Long,
    val priceCurrencyCode: String,
    val title: String,
    val description: String,
    val productDetails: ProductDetails,
) {
    override fun toString(): String =
        "SkuDetail(sku=$sku, type=$type, price=$price, priceAmountMicros=$priceAmountMicros, priceCurrencyCode=$priceCurrencyCode)"
}
