/*
 * Holds purchased SKU strings; isPurchased checks for an exact match in that list.
 */
package com.android.billing.data

import androidx.annotation.Keep

@Keep
data class PurchaseData(val purchaseList: List<String> = mutableListOf()) {

    fun isPurchased(sku: String): Boolean {
        return purchaseList.contains(sku)
    }

}
