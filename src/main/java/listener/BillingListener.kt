package listener

import com.android.billingclient.api.Purchase
import java.util.ArrayList

/**
 * Result of a purchase query made through [app.billing.BillingManager].
 */
interface BillingListener {
    fun onSuccess(purchaseList: ArrayList<Purchase>?)

    fun onError(error: String?)

    /** The billing service could not be connected. */
    fun onInitFailed(initError: String?)
}
