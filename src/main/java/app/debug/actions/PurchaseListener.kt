/*
 * Consumes every purchase that the billing query reports on the debug screen and reports each
 * consumption with a toast. Each purchase goes to BillingManager with its own PurchaseCallback. On
 * success, the callback posts PostActionRunnable kind 0 to the main looper; on failure or error,
 * it shows a toast directly.
 */
package app.debug.actions

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import app.billing.BillingManager
import app.billing.ConsumeListener as BillingCallbacks
import listener.BillingListener
import app.params.decodeString
import com.android.billingclient.api.Purchase
import java.util.ArrayList

class PurchaseListener(
    private val activity: ralrerio.dumbbellapp.homeworkout.debug.DebugActivityNew,
) : BillingListener {
    override fun onInitFailed(error: String?) {}

    override fun onSuccess(purchases: ArrayList<Purchase>?) {
        // A null list is treated as empty, so nothing is consumed.
        for (p in purchases.orEmpty()) {
            BillingManager.getInstance().consume(activity, p, PurchaseCallback(activity))
        }
    }

    override fun onError(error: String?) {}

    class PurchaseCallback(
        private val activity: ralrerio.dumbbellapp.homeworkout.debug.DebugActivityNew,
    ) : BillingCallbacks {
        override fun onSuccess() {
            // Posting to the main looper puts the success toast on the UI thread, whatever thread
            // the callback arrives on.
            Handler(Looper.getMainLooper()).post(PostActionRunnable(activity, 0))
        }

        override fun onFailure() {
            Toast.makeText(activity, decodeString("", ""), Toast.LENGTH_SHORT).show()
        }

        override fun onError(error: String) {
            Toast.makeText(activity, decodeString("", ""), Toast.LENGTH_SHORT).show()
        }
    }
}
