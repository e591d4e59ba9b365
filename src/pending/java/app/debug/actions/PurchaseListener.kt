package app.debug.actions

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import app.billing.BillingManager
import app.billing.callbacks.BillingCallbacks
import app.billing.callbacks.BillingListener
import app.params.decodeString
import com.android.billingclient.api.Purchase
import java.util.ArrayList

class PurchaseListener(
    private val activity: ralrerio.dumbbellapp.homeworkout.debug.DebugActivityNew,
) : BillingListener {
    override fun onQueryError(error: String) {}

    override fun onPurchases(purchases: ArrayList<Purchase>) {
        for (p in purchases) {
            BillingManager.getInstance().handlePurchase(activity, p, PurchaseCallback(activity))
        }
    }

    override fun onPurchaseError(error: String) {}

    class PurchaseCallback(
        private val activity: ralrerio.dumbbellapp.homeworkout.debug.DebugActivityNew,
    ) : BillingCallbacks {
        override fun onSuccess() {
            Handler(Looper.getMainLooper()).post(PostActionRunnable(activity, 0))
        }

        override fun onCancel() {
            Toast.makeText(activity, decodeString("", ""), Toast.LENGTH_SHORT).show()
        }

        override fun onError(error: String) {
            Toast.makeText(activity, decodeString("", ""), Toast.LENGTH_SHORT).show()
        }
    }
}
