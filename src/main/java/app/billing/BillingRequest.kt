package app.billing

import android.content.Context
import com.android.billingclient.api.Purchase

/**
 * A query of the owned purchases: the billing manager that runs it, the context, and the [callback]
 * told of the purchases found (or of the error) by the query's response listener.
 */
class BillingRequest(
    @JvmField val billingManager: BillingManager,
    @JvmField val context: Context,
    @JvmField val callback: Callback
) {
    interface Callback {
        fun onQueried(purchases: ArrayList<Purchase>)
        fun onError(message: String)
    }
}
