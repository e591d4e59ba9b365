/*
 * Starts the InMobi SDK once and allows another attempt after a failure. initSdk marks an attempt
 * as in progress and posts InMobiSdk.init to the activity's UI thread with an empty consent
 * object. It hands InitCompletionListener the caller's ActionOrder. The listener clears the
 * in-progress flag, sets isInitialized on success and reports the outcome as a boolean.
 */
package ads.inmobi

import android.app.Activity
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import auth.Logger2
import org.json.JSONObject

// InMobi SDK 初始化器 — 只初始化一次，结果通过 ActionOrder 回调。
object InMobiInitializer {
    /**
     * Set only by the listener on success; once true, initSdk answers true without calling the SDK
     * again.
     */
    var isInitialized = false
    var isInitializing = false

    /**
     * Fully qualified class names of the ad types, computed when the object is first used.
     */
    val bannerAdClassName: String = InMobiBannerAd::class.java.name
    val interstitialAdClassName: String = InMobiInterstitialAd::class.java.name
    val nativeAdClassName: String = InMobiNativeAd::class.java.name
    val rewardedAdClassName: String = InMobiRewardedAd::class.java.name
    val splashAdClassName: String = InMobiSplashAd::class.java.name

    // InitCompletionListener — 重置进行中标记，回调 actionOrder.onResult(bool) 后记录日志。
    class InitCompletionListener(
        private val actionOrder: ActionOrder,
        private val activity: Activity
    ) : SdkInitializationListener {
        override fun onInitializationComplete(error: Error?) {
            if (error != null) {
                // The flag is cleared before the callback, so a retry made from inside
                // onResult(false) is not turned away as still in progress.
                isInitializing = false
                actionOrder.onResult(false)
                Logger2.getInstance()
                Logger2.log("InMobi Init failed:" + error.message)
            } else {
                isInitializing = false
                isInitialized = true
                actionOrder.onResult(true)
                Logger2.getInstance()
                Logger2.log("InMobi Init Successful")
            }
        }
    }

    // initSdk(Activity, placementId, ActionOrder) — 入口；已初始化回调 true，初始化进行中回调 false，
    // 否则在 UI 线程上发起初始化。
    fun initSdk(activity: Activity, placementId: String, actionOrder: ActionOrder) {
        if (isInitialized || InMobiSdk.isSDKInitialized()) {
            actionOrder.onResult(true)
            return
        }
        // A second call while one is pending gets false at once instead of waiting, so false here
        // can mean either busy or failed.
        if (isInitializing) {
            actionOrder.onResult(false)
            return
        }
        // Set before posting, so a call that arrives before the UI thread runs init is rejected.
        isInitializing = true
        try {
            // An empty JSON object is passed as the consent argument.
            val consent = JSONObject()
            activity.runOnUiThread {
                InMobiSdk.init(activity, placementId, consent, InitCompletionListener(actionOrder, activity))
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            isInitializing = false
            actionOrder.onResult(false)
        }
    }
}
