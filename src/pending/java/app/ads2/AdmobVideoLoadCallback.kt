/*
 * Handles the result of loading an AdMob rewarded ad for a RewardedAdHolder. A failure is logged
 * and passed to the holder's listener as an AdError2 with code 0. A success stores the ad in the
 * holder, attaches a full-screen callback to it and notifies the listener's provider. It then
 * constructs a RewardedAdPreloader with the holder and the application context.
 */
package app.ads2

import android.app.Activity
import android.content.Context
import android.os.Build
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import admodel.AdError2
import auth.Logger2
class AdmobVideoLoadCallback(
    val activity: Activity,
    val context: Context,
    val adHolder: RewardedAdHolder
) : RewardedAdLoadCallback() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        Logger2.instance()
        Logger2.log("AdmobVideo:onAdFailedToLoad:" + loadAdError.code + " -> " + loadAdError.message)
        if (adHolder.listener != null) {
            adHolder.listener.onError(
                context, AdError2(
                    "AdmobVideo:onAdFailedToLoad errorCode:" + loadAdError.code + " -> " + loadAdError.message,
                    0
                )
            )
        }
    }

    override fun onAdLoaded(ad: RewardedAd) {
        if (Build.VERSION.SDK_INT >= 35) {
            ad.setImmersiveMode(true)
        }
        adHolder.rewardedAd = ad
        val applicationContext = activity.getApplicationContext()
        // 复用已创建的全屏回调，没有时才新建
        var fullScreenContentCallback = adHolder.fullScreenContentCallback
        if (fullScreenContentCallback == null) {
            // The holder keeps a single AdmobVideoCallback, so ads loaded later reuse the activity
            // and context captured on the first load.
            fullScreenContentCallback = AdmobVideoCallback(
                activity,
                activity.getApplicationContext(),
                adHolder
            )
            adHolder.fullScreenContentCallback = fullScreenContentCallback
        }
        adHolder.rewardedAd.setFullScreenContentCallback(fullScreenContentCallback)
        Logger2.instance()
        Logger2.log("AdmobVideo:onAdLoaded")
        // With no listener, the ad is still stored, but no provider is notified and no
        // RewardedAdPreloader is created.
        if (adHolder.listener != null) {
            val provider = adHolder.listener.getProvider()
            if (provider.interaction != null) {
                provider.interaction.onLoad(applicationContext)
            }
            if (provider.tracker != null) {
                provider.prepare()
                provider.tracker.onLoaded(applicationContext)
            }
            if (adHolder.rewardedAd != null) {
                // The new instance is not kept, so any effect comes from its constructor.
                RewardedAdPreloader(adHolder, applicationContext)
            }
        }
    }
}
