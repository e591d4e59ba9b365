package app.tasks

import com.zaldadex.workout.framework.feature.me.RemoveAdsActivity

/**
 * Posted on the remove-ads screen after a purchase went through (mode 1, by
 * app.billing.PurchaseListener, a few seconds after the success message): closes the screen
 * unless it is already closing.
 */
class DeviceIdHolder(private val activity: RemoveAdsActivity, private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            1 -> if (!activity.isFinishing) activity.finish()
        }
    }
}
