package app.dispatch

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import app.billing.BillingManager
import app.billing.ConsumeListener
import com.android.billingclient.api.Purchase
import listener.BillingListener
import ralrerio.dumbbellapp.homeworkout.R

/**
 * Click of a debug screen row; [kind] 1: consumes every one-time purchase the billing client
 * reports (so it can be bought again while testing) and tells the user when one is consumed.
 */
class DebugRowSupplier(private val target: Any?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> {
                val activity = target as Activity
                BillingManager.getInstance().queryPurchases(activity, object : BillingListener {
                    override fun onSuccess(purchaseList: ArrayList<Purchase>?) {
                        for (purchase in purchaseList.orEmpty()) {
                            BillingManager.getInstance().consume(activity, purchase, object : ConsumeListener {
                                override fun onSuccess() {
                                    Handler(Looper.getMainLooper()).post {
                                        Toast.makeText(activity, activity.getString(R.string.done), Toast.LENGTH_SHORT).show()
                                    }
                                }

                                override fun onFailure() {}

                                override fun onError(error: String) {}
                            })
                        }
                    }

                    override fun onError(error: String?) {}

                    override fun onInitFailed(initError: String?) {}
                })
            }
            else -> throw IllegalArgumentException("unknown kind $kind")
        }
    }
}
