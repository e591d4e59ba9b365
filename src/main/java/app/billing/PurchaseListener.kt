/*
 * Records a completed purchase from a billing callback and reports purchase and initialization
 * failures to the remove-ads screen through its callback. On success the newest purchase is saved
 * through the purchase store, logged, confirmed with a toast, and a delayed task is posted on the
 * screen's content view.
 */
package app.billing

import kotlin.collections.firstOrNull
import android.text.TextUtils
import android.util.Log
import analytics.ActivityLogger
import listener.PurchaseListener as PurchaseCallback
import app.params.decodeString
import app.iap.IapManager as PurchaseStore
import app.tasks.DeviceIdHolder
import toast.ToastHelper
import com.android.billingclient.api.Purchase
import ralrerio.dumbbellapp.homeworkout.R
import com.zaldadex.workout.framework.feature.me.RemoveAdsActivity

class PurchaseListener(private val activityCallback: RemoveAdsActivity.Callback) : PurchaseCallback {

    override fun onPurchaseFailed(error: String?) {
        Log.i("IapManager", "onPurchaseFailed: $error")
        // Only a message containing the user-cancel text is kept silent; a null error is still
        // forwarded to the activity as a BillingError.
        if (error == null || !error.contains("1 # User canceled", false)) {
             activityCallback.onError(BillingError(error))
        }
    }

    override fun onPurchaseSuccess(list: List<Purchase>?) {
        Log.i("IapManager", "onPurchaseSuccess")
        // The newest purchase by purchaseTime is the one recorded; a null or empty list leaves
        // nothing to do.
        val maxBy = list?.maxByOrNull { it.purchaseTime }
        if (maxBy != null) {
            // Only the first product of that purchase is used as the sku, so a purchase with no
            // products is skipped.
            val sku = maxBy.products.firstOrNull() as String?
            if (sku != null) {
                val purchasedTime = maxBy.purchaseTime
                val purchasedToken = maxBy.purchaseToken
                // A null or empty order id ends up as an empty string, so addPurchase always
                // receives a non-null value.
                val orderId = maxBy.orderId.let { if (TextUtils.isEmpty(it)) null else it } ?: ""
                
                // The type comes from the cached details for this sku and is null if that sku was
                // never cached.
                val skuType = PurchaseStore.skuDetailsCache.get(sku)?.type
                
                PurchaseStore.addPurchase(purchasedTime, sku, purchasedToken, orderId, skuType)

                val activity = activityCallback.activity
                val message = decodeString("", "")
                ActivityLogger.log(activity, message, "")
                ToastHelper.show(activity, activity.binding.messageAnchor, activity.getString(R.string.remove_ads_success_message))
                // After the toast, the DeviceIdHolder runnable is posted to run about 3 seconds
                // later.
                activity.binding.contentView.postDelayed(DeviceIdHolder(activity, 1), 3000L)
            }
        }
    }

    /**
     * Initialization failures are always forwarded, unlike purchase failures, which skip a user
     * cancellation.
     */
    override fun onInitFailed(error: String?) {
        Log.i("IapManager", "initFailed: $error")
        val err = BillingError(error)
        activityCallback.onError(err)
    }
}
