package tasks

import app.ads3.AdLoader
import app.ads3.DelayedDismissListener
import app.ads3.FullscreenAdManager

/**
 * A step of the reward-video loader posted to its handler. Kind 2: a full-screen ad is held and
 * valid, so it is shown in place of the reward video (the download resumes once it was shown).
 */
class LoadRetryTask(private val loader: AdLoader, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 2) {
            val activity = loader.activity ?: return
            FullscreenAdManager.getInstance().showAd(activity, DelayedDismissListener(loader.rewardListener))
        }
    }
}
