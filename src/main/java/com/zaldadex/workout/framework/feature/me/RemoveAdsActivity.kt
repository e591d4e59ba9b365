/*
 * Shows a one-item remove-ads purchase screen: a buy button labelled with the title and cached
 * price, whose tap starts a purchase through IapManager. isBillingIdle records that a purchase was
 * started and survives recreation through the saved state. While it is false, each onResume drops
 * the current billing connection and queries purchases again. When the activity is recreated,
 * initArguments also reattaches a listener that shows a failure toast.
 */
package com.zaldadex.workout.framework.feature.me

import analytics.ActivityLogger
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import iap.PurchaseListener
import app.base.BaseActivity
import app.billing.BillingManager
import billing.SetListenerCallback
import app.billing.BillingError
import ralrerio.dumbbellapp.homeworkout.R
import databinding.RemoveAdsBinding
import iap.BillingListenerWrapper
import app.billing.IapManager
import app.billing.SkuRegistry
import kotlinx.coroutines.launch
import app.params.decodeString
import sku.SkuDetailsCache
import toast.ToastHelper
import viewbinding.ActivityViewBindingDelegate

class RemoveAdsActivity : BaseActivity() {
    /**
     * Built on first use by BindingFactory from this activity's root view.
     */
    val binding : RemoveAdsBinding by ActivityViewBindingDelegate(BindingFactory())
    private var isBillingIdle: Boolean = true
    /** Set by the debug purchase action while it starts a purchase from this screen. */
    var purchaseRequested: Boolean = false
    override fun getLayoutResId(): Int = R.layout.activity_remove_ads

    /**
     * Purchases are queried in lifecycleScope on every start, while the failure listener is
     * connected only on recreation, inside the manager's lock.
     */
    override fun initArguments(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            IapManager.getInstance()
            val listener = object : PurchaseListener {
                override fun onBillingError(error: BillingError) {
                    ToastHelper.show(
                        this@RemoveAdsActivity,
                        binding.root,
                        getString(R.string.tips_purchase_failed)
                    )
                }
            }
            val manager = BillingManager.getInstance()
            val wrapper = BillingListenerWrapper(listener)
            synchronized(manager) {
                val context = applicationContext
                BillingManager.trace(context, "setBillingListener")
                manager.connect(context, SetListenerCallback(manager, wrapper))
            }
        }
        lifecycleScope.launch {
            IapManager.getInstance().queryPurchases(applicationContext)
        }
    }

    override fun initViews() {
        setupToolbar()
        setToolbarTitle(R.string.rm_ads_title)
    }

    override fun initListeners() {
        // Uses the first registered in-app SKU; without a cached price the button shows the title
        // alone.
        val sku = SkuRegistry.VALID_INAPP_SKUS!![0]
        var price = SkuDetailsCache.details[sku]?.price
        if (!price.isNullOrEmpty()) {
            price = "" + price + ""
        } else {
            price = ""
        }
        val defaultPrice = "${getString(R.string.rm_ads_title)}$price"
        binding.buyBtn.text = defaultPrice
        // 购买按钮触发
        binding.buyBtn.setOnClickListener {
            // Marked before buy() so that returning from the purchase flow triggers the connection
            // reset in onResume.
            isBillingIdle = false
            IapManager.getInstance().buy()
        }
        // 统计页面进入
        ActivityLogger.logEvent(this, decodeString("",""),"")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(decodeString("",""), isBillingIdle)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        isBillingIdle = savedInstanceState.getBoolean(decodeString("",""))
    }

    override fun onResume() {
        super.onResume()
       // Ends the connection and nulls both the client and the singleton under the manager's lock,
       // then queries purchases; any exception is ignored. isBillingIdle is not set back here, so
       // each later resume does this again.
       try {
           if (!isBillingIdle) {
               val manager = BillingManager.getInstance()
               synchronized(manager) {
                   val client = manager.billingClient
                   if (client != null) {
                       client.endConnection()
                       manager.billingClient = null
                       BillingManager.instance = null
                   }
               }
               IapManager.getInstance().queryPurchases(this@RemoveAdsActivity)
           }
       } catch (e: Exception) {
       }
    }

    /**
     * This screen's side of a purchase it started (app.billing.PurchaseListener reports to it): a
     * failed purchase is told to the user.
     */
    class Callback(@JvmField val activity: RemoveAdsActivity) {
        fun onError(error: BillingError) {
            ToastHelper.show(activity, activity.binding.messageAnchor, activity.getString(R.string.tips_purchase_failed))
        }
    }

    companion object
}
