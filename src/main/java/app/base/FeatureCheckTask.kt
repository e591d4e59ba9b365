package app.base

import android.content.Context
import app.billing.BillingManager
import com.android.billingclient.api.BillingClient
import com.zaldadex.workout.framework.feature.me.SupportFeatureCallback

/** Asks the connected billing client whether it supports [feature] and reports the answer. */
class FeatureCheckTask(
    private val manager: BillingManager,
    private val feature: String,
    private val callback: SupportFeatureCallback,
    private val context: Context,
) : BillingManager.BillingTask() {

    override fun run() {
        val client = manager.billingClient
        if (client == null) {
            onInitFailed("billingClient == null")
            return
        }
        val result = client.isFeatureSupported(feature)
        BillingManager.log(context, "checkSupportFeature " + feature + ": " + BillingManager.formatResult(result))
        callback.onSupportResult(result.responseCode == BillingClient.BillingResponseCode.OK)
    }

    override fun onInitFailed(msg: String) {
        BillingManager.log(context, "checkSupportFeature failed: $msg")
        callback.onSupportResult(false)
    }
}
