package app.billing

import android.app.Activity
import android.content.Context
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import listener.PurchaseListener
import listener.SkuQueryListener

/**
 * Owns the Play Billing connection. Work is queued with [runWhenConnected] and runs once the
 * client is connected; if the connection fails, queued [BillingTask]s get onInitFailed.
 * Failure messages have the form "<response code> # <message>".
 */
class BillingManager private constructor() : PurchasesUpdatedListener {

    /** A queued piece of billing work that can report a failed connection. */
    abstract class BillingTask : Runnable {
        abstract fun onInitFailed(msg: String)
    }

    @Volatile
    var billingClient: BillingClient? = null

    /** Receives the outcome of the purchase flow started last. */
    @Volatile
    var purchaseListener: PurchaseListener? = null

    private val pendingTasks = ArrayList<Runnable>()
    private var connecting = false

    companion object {
        private const val TAG = "BillingManager"

        @JvmField
        @Volatile
        var instance: BillingManager? = null

        @JvmStatic
        fun getInstance(): BillingManager {
            return instance ?: synchronized(this) {
                instance ?: BillingManager().also { instance = it }
            }
        }

        @JvmStatic
        fun get(): BillingManager = getInstance()

        @JvmStatic
        fun log(context: Context?, msg: String) {
            Log.i(TAG, msg)
        }

        @JvmStatic
        fun logCall(context: Context?, msg: String) = log(context, msg)

        @JvmStatic
        fun logStep(context: Context?, msg: String) = log(context, msg)

        @JvmStatic
        fun trace(context: Context?, msg: String) = log(context, msg)

        @JvmStatic
        fun getResponseMessage(responseCode: Int): String = when (responseCode) {
            BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> "Service timeout"
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> "Feature not supported"
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> "Service disconnected"
            BillingClient.BillingResponseCode.OK -> "OK"
            BillingClient.BillingResponseCode.USER_CANCELED -> "User canceled"
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> "Service unavailable"
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> "Billing unavailable"
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> "Item unavailable"
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> "Developer error"
            BillingClient.BillingResponseCode.ERROR -> "Error"
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> "Item already owned"
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> "Item not owned"
            BillingClient.BillingResponseCode.NETWORK_ERROR -> "Network error"
            else -> "Unknown error"
        }

        @JvmStatic
        fun formatResult(result: BillingResult?): String {
            if (result == null) return "billingResult == null"
            return result.responseCode.toString() + " # " + getResponseMessage(result.responseCode)
        }

        /** True while neither the in-app nor the subscription purchases list holds [sku]. */
        @JvmStatic
        fun isNotPurchased(sku: String): Boolean {
            return sku !in app.iap.IapManager.getInAppPurchases() && sku !in app.iap.IapManager.getSubsPurchases()
        }
    }

    /**
     * Runs [task] now if the client is connected; otherwise queues it and connects.
     */
    fun runWhenConnected(context: Context, task: Runnable) {
        val client: BillingClient
        synchronized(this) {
            val current = billingClient
            if (current != null && current.isReady) {
                client = current
            } else {
                pendingTasks.add(task)
                if (connecting && current != null) return
                connecting = true
                client = BillingClient.newBuilder(context.applicationContext)
                    .setListener(this)
                    .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                    .build()
                billingClient = client
                startConnection(client)
                return
            }
        }
        task.run()
    }

    fun ensureConnected(context: Context, task: Runnable) = runWhenConnected(context, task)

    fun executeWhenReady(context: Context, task: Runnable) = runWhenConnected(context, task)

    fun connect(context: Context, task: Runnable) = runWhenConnected(context, task)

    private fun startConnection(client: BillingClient) {
        log(null, "startConnection")
        try {
            client.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(result: BillingResult) {
                    val tasks: List<Runnable>
                    synchronized(this@BillingManager) {
                        connecting = false
                        tasks = ArrayList(pendingTasks)
                        pendingTasks.clear()
                        if (result.responseCode != BillingClient.BillingResponseCode.OK && billingClient === client) {
                            billingClient = null
                        }
                    }
                    if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                        log(null, "onBillingSetupFinished OK")
                        tasks.forEach { it.run() }
                    } else {
                        failTasks(tasks, formatResult(result))
                    }
                }

                override fun onBillingServiceDisconnected() {
                    log(null, "onBillingServiceDisconnected")
                    val tasks: List<Runnable>
                    synchronized(this@BillingManager) {
                        connecting = false
                        if (billingClient === client) billingClient = null
                        tasks = ArrayList(pendingTasks)
                        pendingTasks.clear()
                    }
                    failTasks(tasks, "Service disconnected")
                }
            })
        } catch (e: Exception) {
            val tasks: List<Runnable>
            synchronized(this) {
                connecting = false
                billingClient = null
                tasks = ArrayList(pendingTasks)
                pendingTasks.clear()
            }
            failTasks(tasks, "startConnection exception: " + e.message)
        }
    }

    private fun failTasks(tasks: List<Runnable>, msg: String) {
        log(null, "billing init failed: $msg")
        for (task in tasks) {
            if (task is BillingTask) task.onInitFailed(msg)
        }
    }

    /** Loads the product details of [skuList] for [skuType] ("inapp" or "subs"). */
    fun querySkuDetails(context: Context, skuList: List<*>, skuType: String, listener: SkuQueryListener) {
        val products = skuList.filterIsInstance<String>().map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(skuType).build()
        }
        runWhenConnected(context, object : BillingTask() {
            override fun run() {
                val client = billingClient
                if (client == null) {
                    listener.onInitFailed("billingClient == null")
                    return
                }
                val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
                client.queryProductDetailsAsync(params) { result, details ->
                    if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                        listener.onSkuDetailsLoaded(details)
                    } else {
                        listener.onError("querySkuDetails error:" + formatResult(result))
                    }
                }
            }

            override fun onInitFailed(msg: String) = listener.onInitFailed(msg)
        })
    }

    /** Starts the purchase flow; the outcome goes to [listener] through [onPurchasesUpdated]. */
    fun launchBillingFlow(
        activity: Activity,
        productDetailsParamsList: List<BillingFlowParams.ProductDetailsParams>,
        listener: PurchaseListener,
    ) {
        purchaseListener = listener
        runWhenConnected(activity.applicationContext, object : BillingTask() {
            override fun run() {
                val client = billingClient
                if (client == null) {
                    listener.onInitFailed("billingClient == null")
                    return
                }
                val params = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build()
                val result = client.launchBillingFlow(activity, params)
                if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                    listener.onPurchaseFailed(formatResult(result))
                }
            }

            override fun onInitFailed(msg: String) = listener.onInitFailed(msg)
        })
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        val listener = purchaseListener
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            log(null, "onPurchasesUpdated OK")
            purchases?.forEach { acknowledge(it) }
            listener?.onPurchaseSuccess(purchases)
        } else {
            val msg = formatResult(result)
            log(null, "onPurchasesUpdated error:$msg")
            listener?.onPurchaseFailed(msg)
        }
    }

    /** Handles a purchase reported by a query: a completed one is acknowledged if needed. */
    fun handlePurchase(context: Context?, purchase: Purchase) {
        log(context, "handlePurchase state=" + purchase.purchaseState + " acknowledged=" + purchase.isAcknowledged)
        acknowledge(purchase)
    }

    /** Records which order bought which products (an analytics event; nothing is sent). */
    fun sendMappingEvent(context: Context?, purchase: Purchase) {
        analytics.ActivityLogger.logEvent(context, "billing_mapping", purchase.orderId + ":" + purchase.products.joinToString(","))
    }

    /** Queries the owned one-time products ("inapp") and reports them to [listener]. */
    fun queryPurchases(context: Context, listener: listener.BillingListener) {
        log(context, "queryPurchases")
        runWhenConnected(context.applicationContext, QueryPurchaseTask(this, BillingClient.ProductType.INAPP, context, listener))
    }

    /** Consumes [purchase] so that it can be bought again, and reports the outcome to [listener]. */
    fun consume(context: Context, purchase: Purchase, listener: ConsumeListener) {
        log(context, "consume")
        runWhenConnected(context.applicationContext, object : BillingTask() {
            override fun run() {
                val client = billingClient
                if (client == null) {
                    listener.onError("billingClient == null")
                    return
                }
                val params = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                client.consumeAsync(params) { result, _ ->
                    log(null, "consume:" + formatResult(result))
                    if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                        listener.onSuccess()
                    } else {
                        listener.onFailure()
                    }
                }
            }

            override fun onInitFailed(msg: String) = listener.onError(msg)
        })
    }

    /** Acknowledges a completed purchase that is not acknowledged yet. */
    fun acknowledge(purchase: Purchase) {
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED || purchase.isAcknowledged) return
        val client = billingClient ?: return
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        client.acknowledgePurchase(params) { result ->
            log(null, "acknowledgePurchase:" + formatResult(result))
        }
    }
}
