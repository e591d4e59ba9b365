package billing

import app.billing.BillingManager
import listener.PurchaseListener

/** Once the billing service is connected, makes [listener] the purchase listener of [manager]; reports a failed connection to it. */
class SetListenerCallback(
    private val manager: BillingManager,
    private val listener: PurchaseListener,
) : BillingManager.BillingTask() {

    override fun run() {
        synchronized(manager) {
            manager.purchaseListener = listener
        }
    }

    override fun onInitFailed(msg: String) {
        listener.onInitFailed(msg)
    }
}
